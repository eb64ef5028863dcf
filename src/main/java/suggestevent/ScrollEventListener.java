package suggestevent;

import com.uc.browser.business.search.suggestion.SmartUrlScrollView;

/**
 * Hears the suggestion list start scrolling and the finger leave it.
 */
public interface ScrollEventListener extends SmartUrlScrollView.ScrollListener {
    void onTouchReleased();

    void onScrollStarted();
}
