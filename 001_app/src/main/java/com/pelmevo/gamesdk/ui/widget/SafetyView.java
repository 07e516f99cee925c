/*
 * Draws a row of equal bar segments that rate a password from 0 to 3 and colour the leading
 * segments to match. setPassword scores one point each for a listed special character, an ASCII
 * letter and an ASCII digit. It then hands the score to setLevel, which stores it, tells
 * levelListener and repaints. The segments are built once in the constructor from itemCount,
 * itemHeight and itemMargin.
 */
package com.pelmevo.gamesdk.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pelmevo.gamesdk.utils.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SafetyView extends LinearLayout {

    /**
     * The pattern must match the whole string, and the leading and trailing .* make that true
     * whenever at least one listed character appears anywhere.
     */
    public static boolean containsSpecialChar(String params) {
        Pattern pattern = Pattern.compile(".*[\\!\\|\\#\\%\\^\\&\\￥\\*\\_\\-\\+\\=\\(\\)\\（\\）\\{\\}\\\\\\/\\【\\】\\、\\<\\>\\、\\《\\》\\:\\;\\：\\；\\\"\\“\\'\\‘\\,\\，\\.\\。\\@\\$]+.*");
        Matcher matcher = pattern.matcher(params);
        return matcher.matches();
    }

    public interface LevelListener {
        void onStrengthChanged(int strength);
    }

    /**
     * The last level drawn; setLevel compares against it to skip repeat repaints.
     */
    public int currentLevel = 0;

    public int strength;

    public int itemHeight = 3;

    public int itemMargin = 3;

    /**
     * Read only while the constructor builds the segments, so changing it later adds or removes
     * nothing.
     */
    public int itemCount = 6;

    public LevelListener levelListener;

    public LinearLayout.LayoutParams itemLayoutParams;

    public Context context;

    public SafetyView(Context context) {
        super(context);
        addSegments(context);

    }


    public SafetyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addSegments(context);
    }

    public SafetyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addSegments(context);
    }

    public final void addSegments(Context context) {
        // itemHeight and itemMargin start in dp and are converted in place. Running this again
        // would convert values that are already pixels.
        this.itemHeight = Util.dp2px(context, this.itemHeight);
        this.itemMargin = Util.dp2px(context, this.itemMargin);
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 splits the row evenly. itemHeight is the bar's thickness. All
        // segments share this one params object.
        itemLayoutParams = new LinearLayout.LayoutParams(0, itemHeight, 1);
        itemLayoutParams.leftMargin = itemMargin;
        addItemViews(context);

    }

    public void setLevelListener(LevelListener listener) {
        levelListener = listener;
    }

    /**
     * Example: "abc1" has a letter and a digit but no listed special character, so strength is 2.
     * Null or empty input resets the level to 0.
     */
    public void setPassword(String password) {
        strength = 0;
        if (password == null || password.length() <= 0) {
            setLevel(strength);
            return;
        }
        if (containsSpecialChar(password)) {
            strength += 1;
        }
        if (containsLetter(password)) {
            strength += 1;
        }
        if (containsDigit(password)) {
            strength += 1;
        }
        setLevel(strength);
    }

    public final void setLevel(final int level) {
        // Level 0 is never skipped, so the constructor's first call with the initial 0 still
        // paints every segment in the idle colour.
        if (currentLevel == level && level != 0) {
            return;
        }
        this.currentLevel = level;
        // The listener hears the level before the repaint and hears every repeated 0. It is still
        // null during construction.
        if (this.levelListener != null) {
            this.levelListener.onStrengthChanged(level);
        }
        // With six segments, level 1 colours the first two, level 2 the first four and level 3 all
        // six. Other values are stored and reported but change no colours.
        switch (level) {
            case 0:
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setBackgroundColor(Color.parseColor("#7B7B7B"));
                }
                break;
            case 1:
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setBackgroundColor(i < 2 ? Color.parseColor("#F63D3B") : Color.parseColor("#7B7B7B"));
                }
                break;
            case 2:
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setBackgroundColor(i < 4 ? Color.parseColor("#FD9B02") : Color.parseColor("#7B7B7B"));
                }
                break;
            case 3:
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setBackgroundColor(Color.parseColor("#01C594"));
                }
                break;
            default:
                break;
        }
    }

    public final void addItemViews(Context context) {
        for (int i = 0; i < this.itemCount; i++) {
            View view = new View(context);
            view.setLayoutParams(itemLayoutParams);
            addView(view);
        }
        setLevel(currentLevel);
    }


    /**
     * Without Unicode character classes, \d matches only ASCII 0 to 9, so full-width digits do not
     * count.
     */
    public final boolean containsDigit(String key) {//数字
        Pattern pattern = Pattern.compile(".*\\d+.*");
        Matcher matcher = pattern.matcher(key);
        return matcher.matches();
    }

    public final boolean containsLetter(String key) {//字母
        Pattern pattern = Pattern.compile(".*[a-zA-Z]+.*");
        Matcher matcher = pattern.matcher(key);
        return matcher.matches();
    }
}
