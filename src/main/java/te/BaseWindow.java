package te;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mini.browser.R;

import e40.ContentWindow;
import e40.QuickAccessLayout;
import e40.WindowContext;
import ij.ResUtils;
import jh.StatCallbacks;
import le.ContentEntry;
import mo.PageInfo;
import ue.TopBar;

/**
 * A window with a top bar and a bottom toolbar over its page. The bars show and hide together;
 * the toolbar stays away when the entry's config hides it.
 */
public class BaseWindow extends ContentWindow {
    public final WindowCallback callback;
    public final WindowCallback uiCallback;
    public final ContentEntry contentEntry;
    /** The window may be closed by a swipe from the left edge. */
    public final boolean slideEnabled;
    /** The window opens and closes with an animation. */
    public final boolean needAnimation;
    public final PageInfo pageInfo = new PageInfo();
    private TopBar topBar;
    private View bottomToolbar;

    public BaseWindow(ContextThemeWrapper context, WindowCallback callback, WindowContext uiContext,
                      WindowCallback uiCallback, boolean showExtra, boolean slideEnabled,
                      ContentEntry contentEntry, boolean needAni) {
        super(context, uiContext);
        this.callback = callback;
        this.uiCallback = uiCallback;
        this.slideEnabled = slideEnabled;
        this.contentEntry = contentEntry;
        this.needAnimation = needAni;
    }

    /** Lays the top bar and the bottom toolbar over the page. */
    public void initBars() {
        topBar = new TopBar(getContext());
        QuickAccessLayout.LayoutParams topParams = new QuickAccessLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT);
        topParams.type = QuickAccessLayout.TYPE_TOP;
        contentLayer.addView(topBar, topParams);

        bottomToolbar = new FrameLayout(getContext());
        bottomToolbar.setBackgroundColor(ResUtils.getColor("gallery_bar_bg_color", null));
        QuickAccessLayout.LayoutParams bottomParams = new QuickAccessLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT);
        bottomParams.height = (int) ResUtils.getDimension(R.dimen.toolbar_height);
        bottomParams.type = QuickAccessLayout.TYPE_BOTTOM;
        contentLayer.addView(bottomToolbar, bottomParams);
        if (isToolbarHidden()) {
            bottomToolbar.setVisibility(View.GONE);
        }
    }

    private boolean isToolbarHidden() {
        return contentEntry != null && contentEntry.getConfig() != null && contentEntry.getConfig().hideToolbar;
    }

    public TopBar getTopBar() {
        return topBar;
    }

    public View getBottomToolbar() {
        return bottomToolbar;
    }

    public int getBarVisibility() {
        return topBar.getVisibility();
    }

    public void showBars() {
        topBar.setVisibility(View.VISIBLE);
        if (!isToolbarHidden()) {
            bottomToolbar.setVisibility(View.VISIBLE);
        }
    }

    public void hideBars() {
        topBar.setVisibility(View.GONE);
        bottomToolbar.setVisibility(View.GONE);
    }

    /** On being shown, a page that names itself for the page statistics does so. */
    @Override
    public void onEvent(byte eventId) {
        super.onEvent(eventId);
        if (eventId == EVENT_SHOWN && this instanceof StatCallbacks.Callback) {
            ((StatCallbacks.Callback) this).initPageStat();
        }
    }
}
