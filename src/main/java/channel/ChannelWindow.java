package channel;

import android.content.Context;

import windowstack.ContentWindow;

/**
 * A window of one feed channel.
 */
public class ChannelWindow extends ContentWindow {
    public ChannelWindow(Context context) {
        super(context);
    }
}
