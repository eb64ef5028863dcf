package iflowcore;

/**
 * Numbers of the browser callbacks that the feed module dispatches as events, beside the ones it
 * names by number.
 */
public final class InfoflowEvents {
    public static final int UC_PARAM_UPDATE = 40;
    public static final int BACK_PRESS = 41;
    public static final int VIDEO_WEB_FULLSCREEN_CHANGE = 42;
    public static final int AERIE_MODULE_ACTIVE = 43;
    public static final int MODULE_LOAD_FINISH = 44;
    public static final int SETTING_CHANGE = 45;
    public static final int LAUNCHER_TAB_CHANGED = 46;
    public static final int WEB_PAGE_LOAD_STAT = 47;
    public static final int WEBVIEW_LOAD_URL = 48;
    public static final int VIDEO_WEBVIEW_LOAD_URL = 49;
    public static final int START_LOAD_URL = 50;
    public static final int RECEIVE_TITLE = 51;
    public static final int WEB_PAGE_FINISHED = 52;
    public static final int SEARCH_ENGINE_CHANGED = 53;
    public static final int RESET_SETTING = 54;
    public static final int FAMOUS_SITE_FIRST_FRAME = 55;

    private InfoflowEvents() {
    }
}
