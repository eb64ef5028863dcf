package y60;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import b70.CmsParamGroup;
import b70.CmsParamItem;
import b70.CmsResponse;
import config.ConfigCenter;
import h70.NetRequest;
import ug.NetManager;
import vc.HttpCallback;
import vc.HttpSuccess;
import wg.NetError;

/**
 * Asks the configuration server (the "config_server_master_url" setting) for the parameters
 * under some keys: GET with keys=k1,k2; the answer is {"groups":[{"key":..,"items":[{"value":[..]}]}]}.
 */
public final class CmsClient {
    private CmsClient() {
    }

    public enum Api {
        INSTANCE;

        /** Every fetch asks the server; forceUpdate is the caller's wish for fresh values. */
        public void fetch(List<String> keys, final CmsCallback callback, boolean forceUpdate) {
            String server = ConfigCenter.getInstance().getString("config_server_master_url", "");
            NetRequest request = new NetRequest(new HttpCallback() {
                @Override
                public void onSuccess(HttpSuccess httpSuccess) {
                    try {
                        callback.onSuccess(parse(new JSONObject(httpSuccess.body)));
                    } catch (JSONException | NullPointerException e) {
                        callback.onError(new NetError(200));
                    }
                }

                @Override
                public void onError(NetError netError) {
                    callback.onError(netError);
                }
            });
            request.url = TextUtils.isEmpty(server) ? null
                    : Uri.parse(server).buildUpon().appendQueryParameter("keys", TextUtils.join(",", keys)).build().toString();
            if (!NetManager.getInstance().send(request)) {
                callback.onError(new NetError(-1));
            }
        }
    }

    static CmsResponse parse(JSONObject json) throws JSONException {
        CmsResponse response = new CmsResponse();
        JSONArray groups = json.getJSONArray("groups");
        for (int i = 0; i < groups.length(); i++) {
            JSONObject groupJson = groups.getJSONObject(i);
            CmsParamGroup group = new CmsParamGroup();
            group.key = groupJson.optString("key");
            JSONArray items = groupJson.optJSONArray("items");
            for (int j = 0; items != null && j < items.length(); j++) {
                CmsParamItem item = new CmsParamItem();
                item.value = items.getJSONObject(j).optJSONArray("value");
                group.items.add(item);
            }
            response.groups.add(group);
        }
        return response;
    }
}
