package channeledit;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.ark.data.biz.ChannelEntity;
import com.uc.ark.sdk.components.card.model.Channel;

import java.util.ArrayList;

import gj.UiEventHandler;
import tj.ContentKeys;
import windowstack.ContentWindow;
import wj.EventParams;

/**
 * The window where the user orders the feed's channels: one row per channel, in order; a tap on a
 * row moves that channel to the front. Closing it hands the edited list to the edit controller
 * (event 117 with CHANNEL_LIST).
 */
public class ChannelEditWindow extends ContentWindow {
    public final ArrayList<Channel> channels = new ArrayList<Channel>();
    private UiEventHandler editHandler;
    private LinearLayout rows;

    public ChannelEditWindow(Context context) {
        super(context);
    }

    public ChannelEditWindow(Context context, ArrayList<ChannelEntity> entities, UiEventHandler editHandler, UiEventHandler uiHandler) {
        super(context);
        this.editHandler = editHandler;
        for (ChannelEntity entity : entities) {
            channels.add((Channel) entity.getBizData());
        }
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
        showRows();
    }

    private void showRows() {
        rows.removeAllViews();
        for (final Channel channel : channels) {
            TextView row = new TextView(getContext());
            row.setText(channel.name);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveChannel(channels.indexOf(channel), 0);
                }
            });
            rows.addView(row);
        }
    }

    public void moveChannel(int from, int to) {
        channels.add(to, channels.remove(from));
        showRows();
    }

    /** Ends the edit: the controller gets the channels in their new order. */
    public void close() {
        EventParams params = EventParams.obtain();
        params.put(ContentKeys.CHANNEL_LIST, new ArrayList<Channel>(channels));
        editHandler.handleEvent(117, params, null);
        params.recycle();
    }
}
