/*
 * An ImageView that shows the close icon, found by resource name. Both shorter constructors chain
 * into the three-argument one.
 */
package app.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.pelmevo.gamesdk.utils.ResourceIds;

public class CloseButton extends ImageView {

    public CloseButton(Context context) {
        this(context, null);
    }


    public CloseButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }


    public CloseButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        setImageResource(ResourceIds.getDrawableResId(context,"ic_guangbi_trl"));
        // 空监听，仅用于消费点击事件
        setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
            }
        });
    }

}
