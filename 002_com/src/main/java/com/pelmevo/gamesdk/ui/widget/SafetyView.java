/*
 * Shows password strength as a horizontal bar of six equal segments. setPasswrod counts how many
 * kinds of characters the password has (special marks, Latin letters, digits) to get a level from
 * 0 to 3. setLevel colors the segments for that level and tells an optional LevelListener. Each
 * constructor builds the segments once through addItemViews.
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
     * Holds the segment height in dp at first. addItemViews overwrites it in place with pixels, so
     * it must be converted only once.
     */
    int itemWidth = 3;
    int itemMargin = 3;
    int strength;
    LayoutParams itemLayoutParams;
    /**
     * The level colors fill two, four or all of the segments, which fits six.
     */
    int itemCount = 6;
    int currentLevel = 0;
    Context context;
    LevelListener levelListener;

    public SafetyView(Context context) {
        super(context);
        addItemViews(context);
    }

    public SafetyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addItemViews(context);
    }

    public SafetyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addItemViews(context);
    }

    /**
     * Every segment shares the one LayoutParams object. The closing setLevel(0) paints them all
     * grey, and it runs before any listener can be set.
     */
    private void addSegments(Context context) {
        for (int i = 0; i < itemCount; i++) {
            View view = new View(context);
            view.setLayoutParams(itemLayoutParams);
            addView(view);
        }
        setLevel(currentLevel);
    }

    /**
     * Uses matches() with ".*" on both ends, so a single listed mark anywhere counts. The list has
     * ASCII marks plus full-width Chinese ones such as "，" and "￥".
     */
    private static boolean containsSpecialChar(String s) {
        String regex = ".*[\\!\\|\\#\\%\\^\\&\\￥\\*\\_\\-\\+\\=\\(\\)\\（\\）\\{\\}\\\\\\/\\【\\】\\、\\<\\>\\、\\《\\》\\:\\;\\：\\；\\\"\\“\\'\\‘\\,\\，\\.\\。\\@\\$]+.*";
        Pattern pat = Pattern.compile(regex);
        Matcher mat = pat.matcher(s);
        return mat.matches();
    }

    private void setLevel(int level) {
        // A repeated non-zero level is ignored. Level 0 always repaints and notifies again, which
        // the first paint during construction relies on.
        if (currentLevel == level && level != 0) {
            return;
        }
        currentLevel = level;

        // The listener hears about the change before the colors are applied.
        if (levelListener != null) {
            levelListener.onLevelChanged(level);
        }
        switch (level) {
            // A level outside 0 to 3 updates currentLevel and notifies the listener but leaves the
            // colors as they were.
            default:
                break;
            case 0:
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setBackgroundColor(Color.parseColor("#7B7B7B"));
                }
                break;
            // Level 1 colors the first two segments red and leaves the other four grey.
            case 1:
                for (int i = 0; i < getChildCount(); i++) {
                    if (i < 2) {
                        getChildAt(i).setBackgroundColor(Color.parseColor("#F63D3B"));
                    } else {
                        getChildAt(i).setBackgroundColor(Color.parseColor("#7B7B7B"));
                    }
                }
                break;
            // Level 2 colors the first four segments orange and leaves the last two grey.
            case 2:
                for (int i = 0; i < getChildCount(); i++) {
                    if (i < 4) {
                        getChildAt(i).setBackgroundColor(Color.parseColor("#FD9B02"));
                    } else {
                        getChildAt(i).setBackgroundColor(Color.parseColor("#7B7B7B"));
                    }
                }
                break;
            case 3:
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setBackgroundColor(Color.parseColor("#01C594"));
                }
                break;
        }
    }

    /**
     * Counts only ASCII letters, so accented or CJK letters do not raise the strength.
     */
    private boolean containsLetter(String s) {
        Pattern pat = Pattern.compile(".*[a-zA-Z]+.*");
        Matcher mat = pat.matcher(s);
        return mat.matches();
    }

    private boolean containsDigit(String s) {
        Pattern pat = Pattern.compile(".*\\d+.*");
        Matcher mat = pat.matcher(s);
        return mat.matches();
    }

    private void addItemViews(Context c) {
        itemWidth = Util.dp2px(c, itemWidth);
        itemMargin = Util.dp2px(c, itemMargin);
        this.context = c;
        this.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 splits the width evenly across the segments, and itemWidth sets
        // their height.
        itemLayoutParams = new LayoutParams(0, itemWidth, 1);
        // The left margin goes on every segment, the first one included.
        itemLayoutParams.leftMargin = itemMargin;
        addSegments(c);
    }

    public void setLevelListener(LevelListener listener) {
        this.levelListener = listener;
    }

    /**
     * Example: "abc123" has letters and digits but no special mark, so the strength is 2, which
     * colors four segments orange. A null or empty string gives level 0.
     */
    public void setPasswrod(String password) {
        // Reset on every call, so the strength never carries over from an earlier password.
        strength = 0;
        if (password == null || password.length() <= 0) {
            setLevel(0);
            return;
        }
        if (SafetyView.containsSpecialChar(password)) {
            strength++;
        }
        if (containsLetter(password)) {
            strength++;
        }
        if (containsDigit(password)) {
            strength++;
        }
        setLevel(strength);
    }

    public interface LevelListener {
        void onLevelChanged(int level);
    }
}
