package channeledit;

import android.content.Context;

import windowstack.ContentWindow;

/**
 * The window where the user orders the feed's channels.
 */
public class ChannelEditWindow extends ContentWindow {
    public ChannelEditWindow(Context context) {
        super(context);
    }
}
