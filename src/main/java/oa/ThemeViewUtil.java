package oa;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Fits views to the day or night look: pictures are dimmed at night, progress wheels take the
 * accent colour.
 */
public final class ThemeViewUtil {
    public static void applyTheme(View view) {
        if (view == null) {
            return;
        }
        SkinManager skin = SkinManager.SkinManagerHolder.instance;
        if (view instanceof ImageView) {
            ((ImageView) view).setImageAlpha(skin.mode == SkinManager.MODE_NIGHT ? 0x99 : 0xFF);
        } else if (view instanceof ProgressBar) {
            tintDrawable(skin.getColor("orange"), ((ProgressBar) view).getIndeterminateDrawable());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTheme(group.getChildAt(i));
            }
        }
    }

    /** Takes the host's day or night look again, as a view is drawn. */
    public static void refreshTheme() {
        SkinManager.SkinManagerHolder.instance.reload();
    }

    public static void tintDrawable(int color, Drawable drawable) {
        if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /** Gives the coloured runs of a text the colour instead of the one in its markup. */
    public static void applySpanColor(Spanned text, int color) {
        if (!(text instanceof Spannable)) {
            return;
        }
        Spannable spannable = (Spannable) text;
        for (ForegroundColorSpan span : spannable.getSpans(0, spannable.length(), ForegroundColorSpan.class)) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
