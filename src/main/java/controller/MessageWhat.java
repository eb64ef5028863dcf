package controller;

/**
 * Numbers of the messages that the feed's flow controller takes through the module's delegate.
 */
public final class MessageWhat {
    public static final int DEEPLINK = 160;
    public static final int VIEW = 161;
    public static final int OPEN_ARTICLE = 162;
    public static final int INIT = 163;
    public static final int HANDLE_REQUEST = 164;
    public static final int GET_STATE = 165;

    private MessageWhat() {
    }
}
