/*
 * Popup item showing a progress spinner above an optional title and subtitle, stacked in a
 * LinearLayout it creates itself. The builder sets texts, styles and a cancelable flag, where -1
 * means the default style. The flag is kept in BaseItem's checked state. onBind always adds the
 * spinner first.
 */
package popupitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingItem extends BaseItem {
    private String title, subtitle;
    private int subtitleStyle;
    private int titleStyle;
    @Override
    protected int getLayoutId() {
        return 0;
    }

    public LoadingItem(LoadingBuilder builder) {
        title = builder.title;
        subtitle = builder.subtitle;
        subtitleStyle = builder.subtitleStyle;
        titleStyle = builder.titleStyle;
        // cancelable is stored as the checked flag, so readers get it through isChecked.
        setChecked(builder.cancelable);
    }

    public static class LoadingBuilder {
        private String title;
        private String subtitle;
        private int subtitleStyle = -1;
        private int titleStyle = -1;
        private boolean cancelable;

        public LoadingBuilder setSubtitle(String subtitle) {
            return setSubtitle(subtitle, -1);
        }

        public LoadingBuilder setSubtitle(String subtitle, int style) {
            this.subtitle = subtitle;
            this.subtitleStyle = style;
            return this;
        }

        public LoadingBuilder setTitle(String title) {
            return setTitle(title, -1);
        }

        public LoadingBuilder setTitle(String title, int style) {
            this.title = title;
            this.titleStyle = style;
            return this;
        }

        public LoadingBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LoadingItem build() {
            return new LoadingItem(this);
        }
    }

    @Override
    protected void onBind(Context context, View view) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
        lp.gravity = Gravity.CENTER;
        LinearLayout rootLayout = (LinearLayout) view;
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER);
        // The spinner is always added first, whatever texts are set.
        ProgressBar progress = new ProgressBar(context);
        rootLayout.addView(progress, lp);
        if (!TextUtils.isEmpty(title)) {
            TextView textView = new TextView(context);
            textView.setText(title);
            textView.setTextAppearance(context, titleStyle == -1 ? android.R.style.TextAppearance_Large : titleStyle);
            rootLayout.addView(textView, lp);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            TextView subView = new TextView(context);
            subView.setText(subtitle);
            // The default subtitle style here is Medium, where ImageTextItem uses Small.
            if (subtitleStyle == -1)
                subView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
            else subView.setTextAppearance(context, subtitleStyle);
            rootLayout.addView(subView, lp);
        }
    }
    @Override
    protected View createContentView(Context context) {
        return new LinearLayout(context);
    }
}
