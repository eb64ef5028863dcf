package homevideo;

import gj.UiEventHandler;

/**
 * The host of the home page's video tab: it handles the UI events that the tab itself does not.
 */
public interface HomeVideoHost extends UiEventHandler {
}
