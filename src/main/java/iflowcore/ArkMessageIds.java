package iflowcore;

import controller.MessageWhat;

/**
 * Numbers of the messages that the feed module sends to its controllers. Opening the feed is the
 * controller's deeplink message.
 */
public final class ArkMessageIds {
    public static final int OPEN_INFOFLOW = MessageWhat.DEEPLINK;
    public static final int GET_HOME_VIDEO = 170;
    public static final int GET_VIDEO_INFO = 171;
    public static final int OPEN_DEBUG_FROM_EXT = 172;
    public static final int OPEN_VIDEO_FEEDBACK = 173;
    public static final int GET_HOMEPAGE_WIDGET = 174;

    private ArkMessageIds() {
    }
}
