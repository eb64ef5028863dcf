package menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Locale;

import of.ArticleActions;

/**
 * The reader's page menu, shown at the bottom of the window: keep the article (favorite), share
 * it, and make the page's text smaller or larger (zoom modes 1 to 4).
 */
public class PageMenu implements ArticleActions {
    public static final int MAX_ZOOM_MODE = 4;

    /** Hears the zoom mode that the user picks. */
    public interface Listener {
        void onZoomModeChanged(int mode);
    }

    /** Hears every item the user taps, by its name. */
    public interface ClickListener {
        void onItemClick(String item);
    }

    /** Hears a tap on favorite, which keeps the article or lets it go. */
    public interface StateListener {
        void onFavoriteClick(PageMenu menu);
    }

    /** Hears a tap on share. */
    public interface ShareListener {
        void onShareClick();
    }

    private final Activity activity;
    private final PopupWindow popup;
    private final LinearLayout content;
    public final TextView favoriteView;
    public final TextView shareView;
    public final TextView zoomView;
    private Listener listener;
    public ClickListener clickListener;
    public StateListener stateListener;
    public ShareListener shareListener;
    private int zoomMode = 1;

    public PageMenu(Activity activity) {
        this.activity = activity;
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        favoriteView = addItem("Favorite", v -> {
            click("favorite");
            if (stateListener != null) {
                stateListener.onFavoriteClick(this);
            }
        });
        shareView = addItem("Share", v -> {
            click("share");
            if (shareListener != null) {
                shareListener.onShareClick();
            }
        });
        addItem("A-", v -> changeZoom(zoomMode - 1));
        zoomView = addItem("", null);
        addItem("A+", v -> changeZoom(zoomMode + 1));
        popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setZoomMode(zoomMode);
    }

    private TextView addItem(String text, View.OnClickListener onClick) {
        TextView item = new TextView(activity);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setPadding(24, 32, 24, 32);
        item.setOnClickListener(onClick);
        content.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return item;
    }

    private void click(String item) {
        if (clickListener != null) {
            clickListener.onItemClick(item);
        }
    }

    private void changeZoom(int mode) {
        click("zoom");
        if (mode < 1 || mode > MAX_ZOOM_MODE) {
            return;
        }
        setZoomMode(mode);
        if (listener != null) {
            listener.onZoomModeChanged(mode);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setDismissListener(PopupWindow.OnDismissListener dismissListener) {
        popup.setOnDismissListener(dismissListener);
    }

    public void setFavoriteVisible(boolean visible) {
        favoriteView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setShareVisible(boolean visible) {
        shareView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Light or night colours. */
    public void setTheme(boolean night) {
        popup.setBackgroundDrawable(new ColorDrawable(night ? 0xFF222222 : Color.WHITE));
        int text = night ? 0xFFBBBBBB : Color.BLACK;
        for (int i = 0; i < content.getChildCount(); i++) {
            ((TextView) content.getChildAt(i)).setTextColor(text);
        }
    }

    /** Lays the items out from the right for a right-to-left language. */
    public void setLanguage(String language) {
        if (language != null) {
            content.setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(new Locale(language)));
        }
    }

    public void setZoomMode(int mode) {
        zoomMode = mode;
        zoomView.setText(mode + "/" + MAX_ZOOM_MODE);
    }

    @Override
    public void setCollected(boolean collected) {
        favoriteView.setText(collected ? "Saved" : "Favorite");
    }

    public void show(boolean animated) {
        popup.setAnimationStyle(animated ? android.R.style.Animation_InputMethod : 0);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }
}
