package tips;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import h30.DimenUtils;
import windowstack.ContentManager;

/**
 * A tip shown over the reader's toolbar: a text bubble with an arrow pointing at a button, shown
 * for a while (DismissTask). SHOWN keeps the bubble shown for each tag; markShown hides it.
 */
public final class TipBubble {
    public static final Map<String, WeakReference<TipBubble>> SHOWN = new HashMap<>();

    public enum Style {
        ORANGE(0xFFFF8C00);

        public final int color;

        Style(int color) {
            this.color = color;
        }
    }

    private final ContentManager manager;
    private final List<PopupWindow> popups = new ArrayList<>();
    public final TextView textView;
    public final View arrowView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final boolean showAbove;
    public boolean showArrow = true;
    public boolean showing;
    public String tag;
    public DismissTask dismissTask;

    public TipBubble(Context context, ContentManager manager, boolean showAbove, Style style) {
        this.manager = manager;
        this.showAbove = showAbove;
        textView = new TextView(context);
        textView.setBackgroundColor(style.color);
        int padding = DimenUtils.dpToPx(8);
        textView.setPadding(padding, padding, padding, padding);
        arrowView = new View(context);
        arrowView.setBackgroundColor(style.color);
        arrowView.setMinimumWidth(DimenUtils.dpToPx(10));
        arrowView.setMinimumHeight(DimenUtils.dpToPx(6));
    }

    /** Shows view at x, y of the screen, over the window on top of the stack. */
    public void showAt(View view, int x, int y, int width, int height) {
        View anchor = manager.getCurrentWindow();
        if (anchor == null) {
            return;
        }
        PopupWindow popup = new PopupWindow(view, width, height, false);
        popup.showAtLocation(anchor, Gravity.TOP | Gravity.START, x, y);
        popups.add(popup);
    }

    public void dismiss() {
        for (PopupWindow popup : popups) {
            popup.dismiss();
        }
        popups.clear();
        showing = false;
        handler.removeCallbacks(dismissTask);
        if (tag != null) {
            SHOWN.remove(tag);
        }
    }

    /** Hides the bubble shown for tag, if any. */
    public static void markShown(String tag) {
        WeakReference<TipBubble> shown = SHOWN.get(tag);
        TipBubble bubble = shown != null ? shown.get() : null;
        if (bubble != null) {
            bubble.dismiss();
        }
    }
}
