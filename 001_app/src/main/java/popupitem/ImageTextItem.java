/*
 * Popup item showing an optional image above an optional title and subtitle in a vertical
 * LinearLayout that it creates itself. The builder gathers the values, where -1 means no image or
 * the default text style. onBind adds only the children whose values are set. Because getLayoutId
 * returns 0, a second createView returns the built view unchanged, so the children are added only
 * once.
 */
package popupitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ImageTextItem extends BaseItem {
    private String title, subtitle;
    private int imageRes;
    private int subtitleStyle, titleStyle;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public ImageTextItem(ImageTextBuilder builder) {
        title = builder.title;
        subtitle = builder.subtitle;
        imageRes = builder.imageRes;
        subtitleStyle = builder.subtitleStyle;
        titleStyle = builder.titleStyle;
    }

    public static class ImageTextBuilder {
        private String title;
        private String subtitle;
        /**
         * -1 marks "no image"; a real resource id replaces it through setImageRes.
         */
        private int imageRes = -1;
        private int subtitleStyle = -1;
        private int titleStyle = -1;

        public ImageTextBuilder setTitle(String title) {
            return setTitle(title, -1);
        }

        public ImageTextBuilder setTitle(String title, int style) {
            this.title = title;
            this.titleStyle = style;
            return this;
        }

        public ImageTextBuilder setImageRes(int res) {
            this.imageRes = res;
            return this;
        }

        public ImageTextBuilder setSubtitle(String subtitle) {
            return setSubtitle(subtitle, -1);
        }

        public ImageTextBuilder setSubtitle(String subtitle, int style) {
            this.subtitle = subtitle;
            this.subtitleStyle = style;
            return this;
        }

        public ImageTextItem build() {
            return new ImageTextItem(this);
        }
    }

    @Override
    protected void onBind(Context context, View view) {
        // -2 is WRAP_CONTENT for both width and height, and every child is centred.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
        lp.gravity = Gravity.CENTER;
        LinearLayout rootLayout = (LinearLayout) view;
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER);
        if (this.imageRes != -1) {
            ImageView imageView = new ImageView(context);
            // The image is set as a background, so it is stretched to the size of the ImageView.
            imageView.setBackgroundResource(imageRes);
            rootLayout.addView(imageView, lp);
        }
        if (!TextUtils.isEmpty(title)) {
            TextView textView = new TextView(context);
            textView.setText(title);
            // A title style of -1 falls back to the framework's Large text appearance.
            textView.setTextAppearance(context, titleStyle == -1 ? android.R.style.TextAppearance_Large : titleStyle);
            rootLayout.addView(textView, lp);
        }
        // Null and empty subtitles are both skipped; when set, the default style is Small.
        if (!TextUtils.isEmpty(subtitle)) {
            TextView subView = new TextView(context);
            subView.setText(subtitle);
            if (subtitleStyle == -1) {
                subView.setTextAppearance(context, android.R.style.TextAppearance_Small);
            } else {
                subView.setTextAppearance(context,subtitleStyle);
            }
            rootLayout.addView(subView, lp);
        }
    }

    @Override
    protected View createContentView(Context context) {
        return new LinearLayout(context);
    }
}
