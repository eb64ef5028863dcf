package upload;

import android.text.TextUtils;

import applist.AppListLoader;
import config.ConfigUtil;
import logserver.LogServerUploader;
import logupload.LogServerRequest;
import logupload.LogServerRequestBuilder;

/**
 * Sends the app names last read to the feed's interest server ("applist_upload_url"); nothing
 * goes without that address or before the names are read.
 */
public class AppListUploader implements Runnable {
    private final int type;

    public AppListUploader(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        String url = ConfigUtil.getString("applist_upload_url", "");
        if (url.isEmpty() || AppListLoader.packages.isEmpty()) {
            return;
        }
        LogServerRequest request = new LogServerRequest(new LogServerRequestBuilder(null));
        request.url = url;
        request.params = "type=" + type + "&apps=" + TextUtils.join(",", AppListLoader.packages);
        LogServerUploader.getInstance().upload(request);
    }
}
