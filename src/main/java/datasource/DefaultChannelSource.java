package datasource;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.uc.ark.data.biz.ChannelEntity;
import com.uc.ark.data.biz.ChannelListDao;
import com.uc.ark.sdk.components.card.model.Channel;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import channeldata.ChannelSource;
import channeldata.RequestCallback;
import config.ConfigUtil;
import dispatch.EventDispatcher;
import feedpager.ChannelCacheState;
import httpclient.HttpRequester;
import json.JsonUtils;
import requestcore.RequestParams;

/**
 * The channel list of one key ("recommend", "video"...): stored in the channel table
 * (ChannelListDao) in its order, fetched from the feed server ("master_server_url", method
 * "channel", answer {"data":{"channels":[{id, name, is_fixed, is_default, lang}...]}}), and written
 * back when the user edits it. Pagers listening hear of every list saved.
 */
public class DefaultChannelSource implements ChannelSource {
    public final HashMap<Integer, WeakReference<Listener>> listeners = new HashMap<Integer, WeakReference<Listener>>();
    private final String channelKey;
    private final ChannelListDao dao;
    private String locale;

    public DefaultChannelSource(String channelKey, ChannelListDao dao) {
        this.channelKey = channelKey;
        this.dao = dao;
    }

    /** The channel table in the app's database of that name, made when missing. */
    public static ChannelListDao openDao(Context context, String dbName) {
        SQLiteDatabase db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + ChannelListDao.TABLENAME + " (ch_id INTEGER PRIMARY KEY, ch_title TEXT,"
                + " is_fixed INTEGER, is_default INTEGER, ch_order INTEGER, ext1 INTEGER, language TEXT, extdata TEXT, biz_data TEXT)");
        return new ChannelListDao(new DaoConfig(new StandardDatabase(db), ChannelListDao.class));
    }

    @Override
    public void init(String locale) {
        this.locale = locale;
    }

    @Override
    public List<ChannelEntity> getCachedChannels() {
        List<ChannelEntity> channels = new ArrayList<ChannelEntity>();
        for (ChannelEntity entity : dao.loadAll()) {
            if (entity.getBizData() instanceof Channel) {
                channels.add(entity);
            }
        }
        Collections.sort(channels, new Comparator<ChannelEntity>() {
            @Override
            public int compare(ChannelEntity a, ChannelEntity b) {
                return a.getOrder() - b.getOrder();
            }
        });
        return channels;
    }

    @Override
    public void requestChannels(boolean fromCache, RequestParams params, final RequestCallback callback) {
        Uri.Builder url = Uri.parse(ConfigUtil.getString("master_server_url", "")).buildUpon()
                .appendQueryParameter("method", "channel");
        if (locale != null) {
            url.appendQueryParameter("key_lang", locale);
        }
        for (Map.Entry<String, String> extra : params.extras.entrySet()) {
            url.appendQueryParameter(extra.getKey(), extra.getValue());
        }
        final String requestUrl = url.build().toString();
        EventDispatcher.post(1, () -> HttpRequester.getInstance().execute(HttpRequester.METHOD_GET, requestUrl, null,
                new HttpRequester.Callback() {
                    @Override
                    public void onStart(String startUrl) {
                    }

                    @Override
                    public void onResponse(String responseUrl, int code, int length, HashMap headers, byte[] bytes, String body) {
                        List<ChannelEntity> channels = code == 200 ? parse(body) : null;
                        EventDispatcher.post(2, () -> {
                            if (channels == null || channels.isEmpty()) {
                                callback.onFailed(code, "no channel list");
                            } else {
                                store(channels, true);
                                callback.onSuccess(channels, params.getPayload());
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                }, bytes -> new String(bytes)));
    }

    private List<ChannelEntity> parse(String body) {
        try {
            JSONObject json = new JSONObject(body);
            JSONObject data = json.optJSONObject("data");
            JSONArray array = (data != null ? data : json).getJSONArray("channels");
            List<ChannelEntity> channels = new ArrayList<ChannelEntity>();
            for (int i = 0; i < array.length(); i++) {
                Channel channel = JsonUtils.parseObject(Channel.class, array.getJSONObject(i).toString());
                ChannelEntity entity = new ChannelEntity();
                entity.setId(channel.id);
                entity.setTitle(channel.name);
                entity.setLanguage(channel.lang);
                entity.setFixed(channel.is_fixed);
                entity.setDefault(channel.is_default);
                entity.setBizData(channel);
                channels.add(entity);
            }
            return channels;
        } catch (JSONException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Stores the channels in list order (with replaceAll they replace the stored list, else they
     * update it) and tells the listeners. The server's list is stored without telling them: the
     * requester gets it.
     */
    @Override
    public void saveChannels(List<ChannelEntity> channels, RequestCallback callback, boolean replaceAll) {
        store(channels, replaceAll);
        for (WeakReference<Listener> ref : new ArrayList<WeakReference<Listener>>(listeners.values())) {
            Listener listener = ref.get();
            if (listener != null) {
                listener.onChannelsSaved(channels);
            }
        }
        if (callback != null) {
            callback.onSuccess(Boolean.TRUE, null);
        }
    }

    private void store(List<ChannelEntity> channels, boolean replaceAll) {
        for (int i = 0; i < channels.size(); i++) {
            channels.get(i).setOrder(i);
        }
        if (replaceAll) {
            dao.deleteAll();
        } else {
            // Orders are unique, so the old rows go before the new orders are written.
            dao.deleteInTx(channels);
        }
        dao.insertInTx(channels);
        ChannelCacheState.markStored(channelKey);
    }

    @Override
    public void updateChannel(ChannelEntity channel, RequestCallback callback) {
        dao.update(channel);
        if (callback != null) {
            callback.onSuccess(Boolean.TRUE, null);
        }
    }

    public void removeListener(Listener listener) {
        for (Integer key : new ArrayList<Integer>(listeners.keySet())) {
            if (listeners.get(key).get() == listener) {
                listeners.remove(key);
            }
        }
    }

    /** Hears every channel list that the source stores. */
    public interface Listener {
        void onChannelsSaved(List<ChannelEntity> channels);
    }
}
