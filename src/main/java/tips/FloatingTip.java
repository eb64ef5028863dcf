package tips;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import windowstack.ContentManager;
import windowstack.ContentWindow;

/**
 * A tip floating at the bottom of the feed's top window, in its style; it goes by itself after
 * a few seconds unless autoDismiss is cleared. key names the tip for its statistics.
 */
public class FloatingTip {
    /** Colours of a tip. */
    public enum TipStyle {
        ORANGE(0xFFFF8A00);

        public final int color;

        TipStyle(int color) {
            this.color = color;
        }
    }

    public final TextView textView;
    public boolean autoDismiss = true;
    public String key;

    public FloatingTip(Context context, ContentManager contentManager, boolean fullWidth, TipStyle style) {
        textView = new TextView(context);
        textView.setBackgroundColor(style.color);
        textView.setTextColor(0xFFFFFFFF);
        ContentWindow window = contentManager.getCurrentWindow();
        if (window != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.addView(textView, params);
            textView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (autoDismiss && textView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) textView.getParent()).removeView(textView);
                    }
                }
            }, 3000);
        }
    }

    public void setWidth(int width) {
        textView.setWidth(width);
    }
}
