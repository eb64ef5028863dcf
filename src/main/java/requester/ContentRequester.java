package requester;

import android.net.Uri;
import android.util.SparseArray;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.ContentDataConverter;
import com.uc.ark.sdk.components.card.model.IFlowItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.ConfigUtil;
import dispatch.EventDispatcher;
import gj.EntityFilter;
import httpclient.HttpRequester;
import payload.PayloadBundle;
import request.RequestService;
import requestcore.RequestParams;
import requestcore.ResultCallback;

/**
 * The content of the feed's channels: a list per channel, filled from the feed server (the
 * "master_server_url" setting, asked with the channel id and the request's parameters) and kept
 * in memory. New content goes on top, older ("history") content at the end. Listeners hear what
 * each load brought and where items were inserted; callbacks run on the main thread.
 */
public class ContentRequester implements RequestService {
    public static final String KEY_CHANNEL = "key_channel";
    public final HashMap<String, List<ContentEntity>> channelCache = new HashMap<>();
    private final SparseArray<DataListener> mListeners = new SparseArray<>();
    private String mChannelName;

    /** A parsed item's card type is its style type. */
    private static final EntityFilter CARD_TYPE_FILTER = new EntityFilter() {
        @Override
        public boolean accept(ContentEntity entity) {
            if (entity.getBizData() instanceof IFlowItem) {
                entity.setCardType(((IFlowItem) entity.getBizData()).style_type);
            }
            return true;
        }
    };

    /** Names the channel this requester loads for in its requests. */
    public void bindChannel(String channelName) {
        mChannelName = channelName;
    }

    public synchronized List<ContentEntity> getChannelContent(String channelId) {
        return channelCache.get(channelId);
    }

    private synchronized List<ContentEntity> cacheOf(String channelId) {
        List<ContentEntity> list = channelCache.get(channelId);
        if (list == null) {
            list = new ArrayList<>();
            channelCache.put(channelId, list);
        }
        return list;
    }

    public synchronized void addDataListener(int key, DataListener listener) {
        mListeners.put(key, listener);
    }

    public synchronized void removeDataListener(DataListener listener) {
        int index = mListeners.indexOfValue(listener);
        if (index >= 0) {
            mListeners.removeAt(index);
        }
    }

    private synchronized List<DataListener> listeners() {
        List<DataListener> list = new ArrayList<>();
        for (int i = 0; i < mListeners.size(); i++) {
            list.add(mListeners.valueAt(i));
        }
        return list;
    }

    /** Replaces the channel's content and tells the listeners. */
    public void updateChannelContent(String channelId, List<ContentEntity> list) {
        synchronized (this) {
            List<ContentEntity> cache = cacheOf(channelId);
            cache.clear();
            cache.addAll(list);
        }
        for (DataListener listener : listeners()) {
            listener.onDataLoaded(channelId, list, null);
        }
    }

    /** Puts entity in place of the channel's entity with the same article id. */
    public void updateItem(String channelId, ContentEntity entity, ResultCallback callback) {
        boolean found = replace(channelId, entity);
        if (callback != null) {
            if (found) {
                callback.onSuccess(entity, null);
            } else {
                callback.onError(-1, "no such item");
            }
        }
    }

    private synchronized boolean replace(String channelId, ContentEntity entity) {
        List<ContentEntity> cache = channelCache.get(channelId);
        if (cache == null) {
            return false;
        }
        for (int i = 0; i < cache.size(); i++) {
            if (entity.getArticleId() != null && entity.getArticleId().equals(cache.get(i).getArticleId())) {
                cache.set(i, entity);
                return true;
            }
        }
        return false;
    }

    /** Keeps the changed state of entity (such as read) in its channel's content. */
    public void updateContent(String flag, ContentEntity entity, ResultCallback callback) {
        updateItem(String.valueOf(entity.getChannelId()), entity, callback);
    }

    public void insertItem(int position, ContentEntity entity, String channelId) {
        synchronized (this) {
            List<ContentEntity> cache = cacheOf(channelId);
            cache.add(Math.max(0, Math.min(position, cache.size())), entity);
        }
        for (DataListener listener : listeners()) {
            listener.onItemInserted(position, entity, channelId);
        }
    }

    /** Takes the disliked item out of the channel's content. */
    public void dislike(String channelId, String itemId, ResultCallback callback, PayloadBundle<String> payload) {
        synchronized (this) {
            List<ContentEntity> cache = channelCache.get(channelId);
            if (cache != null) {
                for (int i = cache.size() - 1; i >= 0; i--) {
                    if (itemId != null && itemId.equals(cache.get(i).getArticleId())) {
                        cache.remove(i);
                    }
                }
            }
        }
        if (callback != null) {
            callback.onSuccess(itemId, payload);
        }
    }

    /** Loads new content; without keepOld it replaces what the channel had. */
    public void refresh(String channelId, boolean notify, boolean keepOld, boolean refreshing,
                        RequestParams params, ResultCallback callback) {
        request(channelId, false, !keepOld, refreshing, params, null, notify, callback);
    }

    /**
     * Asks the server for content of the channel: older content (history, appended) or new
     * content (put on top, or in place of the old with replace). The callback gets the loaded
     * entities; listeners hear of them when notify is set.
     */
    public void request(final String channelId, final boolean history, final boolean replace, boolean refreshing,
                        final RequestParams params, final PayloadBundle<String> payload, final boolean notify,
                        final ResultCallback callback) {
        Uri.Builder url = Uri.parse(ConfigUtil.getString("master_server_url", "")).buildUpon()
                .appendQueryParameter("ch_id", channelId);
        if (mChannelName != null) {
            url.appendQueryParameter("ch_name", mChannelName);
        }
        if (params != null) {
            params.extras.put(KEY_CHANNEL, channelId);
            for (Map.Entry<String, String> extra : params.extras.entrySet()) {
                url.appendQueryParameter(extra.getKey(), extra.getValue());
            }
        }
        final RequestParams requestParams = params != null ? params : new RequestParams();
        EventDispatcher.register(1, () -> HttpRequester.getInstance().execute(HttpRequester.METHOD_GET,
                url.build().toString(), null, new HttpRequester.Callback() {
                    @Override
                    public void onStart(String requestUrl) {
                    }

                    @Override
                    public void onResponse(String requestUrl, int code, int length, HashMap headers, byte[] bytes, String body) {
                        List<ContentEntity> loaded = code == 200 ? parse(body, requestParams) : null;
                        EventDispatcher.register(2, () -> deliver(channelId, history, replace, loaded, code,
                                payload, notify, callback));
                    }

                    @Override
                    public void onComplete() {
                    }
                }, bytes -> new String(bytes)));
    }

    private static List<ContentEntity> parse(String body, RequestParams params) {
        try {
            JSONObject json = new JSONObject(body);
            JSONObject data = json.optJSONObject("data");
            return ContentDataConverter.parseContentEntities(data != null ? data : json, CARD_TYPE_FILTER, params);
        } catch (JSONException | RuntimeException e) {
            return null;
        }
    }

    private void deliver(String channelId, boolean history, boolean replace, List<ContentEntity> loaded, int code,
                         PayloadBundle<String> payload, boolean notify, ResultCallback callback) {
        if (loaded == null) {
            if (callback != null) {
                callback.onError(code, "no content");
            }
            return;
        }
        synchronized (this) {
            List<ContentEntity> cache = cacheOf(channelId);
            if (history) {
                cache.addAll(loaded);
            } else {
                if (replace) {
                    cache.clear();
                }
                cache.addAll(0, loaded);
            }
        }
        if (callback != null) {
            callback.onSuccess(loaded, payload);
        }
        if (notify) {
            for (DataListener listener : listeners()) {
                listener.onDataLoaded(channelId, loaded, payload);
            }
        }
    }

    /** Hears the loads of the channels and the items inserted into them. */
    public abstract static class DataListener {
        public abstract void onDataLoaded(String channelId, List<ContentEntity> list, PayloadBundle<String> payload);

        public abstract void onItemInserted(int position, ContentEntity entity, String channelId);
    }
}
