/*
 * ImageView that loads its icon from a drawable looked up by resource name. Both shorter
 * constructors chain into the three-argument one, so every creation path sets the icon.
 */
package com.pelmevo.gamesdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.pelmevo.gamesdk.utils.ResourceUtil;

public class CloseImageView extends ImageView {
    public CloseImageView(Context context) {
        this(context,null);
    }

    public CloseImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CloseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 设置按钮对应的图片
        setImageResource(ResourceUtil.getDrawableId(context,"ic_guangbi_trl"));
        // Setting a click listener also makes the view clickable.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

}
