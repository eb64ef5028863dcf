package request;

import android.net.Uri;
import android.text.TextUtils;

import com.uc.ark.sdk.components.card.model.IFlowItem;
import com.uc.ark.sdk.config.DynamicConfigKeyDef;

import java.util.HashMap;
import java.util.Map;

import ai.TrackRequest;
import cms.CmsConfig;

/**
 * Tells the interact server (the "interact_server_url" parameter) that the user liked an item of
 * a channel, with any extra parameters; the callback hears whether the server took it. Without
 * that parameter the like is not sent.
 */
public class LikeRequest<T extends IFlowItem> implements Runnable {
    public interface Callback<T> {
        void onLikeResult(T item, boolean success);
    }

    public final Map<String, String> extraParams = new HashMap<>();
    private final Callback<T> callback;
    private final T item;
    private final long channelId;

    public LikeRequest(Callback<T> callback, T item, long channelId) {
        this.callback = callback;
        this.item = item;
        this.channelId = channelId;
    }

    @Override
    public void run() {
        String server = CmsConfig.getString(DynamicConfigKeyDef.INFOFLOW_INTERACT_URL, null);
        if (TextUtils.isEmpty(server)) {
            callback.onLikeResult(item, false);
            return;
        }
        Uri.Builder url = Uri.parse(server).buildUpon()
                .appendQueryParameter("item_id", item.id)
                .appendQueryParameter("ch_id", String.valueOf(channelId));
        for (Map.Entry<String, String> param : extraParams.entrySet()) {
            url.appendQueryParameter(param.getKey(), param.getValue());
        }
        new TrackRequest(url.build().toString(), (u, success) -> callback.onLikeResult(item, success)).run();
    }
}
