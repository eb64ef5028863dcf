package impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.uc.base.share.ShareCallback;
import com.uc.base.share.ShareHelper;
import com.uc.base.share.bean.ErrorCode;
import com.uc.base.share.bean.QueryShareItem;
import com.uc.base.share.bean.ShareEntity;

import java.util.List;

/**
 * Shares through a panel of every installed app that takes the data type, best-liked first.
 */
public class AllShare extends ParamsShare {

    /** The answer to a query for share targets; null when the query failed. */
    public interface ResultListener extends ShareHelper.QueryCallback {
        void onResult(List<QueryShareItem> items);
    }

    @Override
    public void share(@NonNull final Context context, @NonNull final ShareEntity data, final ShareCallback callback) {
        ShareHelper.queryAllSupportAppsAsync(context, data.shareType, new ResultListener() {
            @Override
            public void onResult(List<QueryShareItem> items) {
                if (items == null || items.isEmpty()) {
                    if (callback != null) {
                        callback.onShareFail(ErrorCode.ACTIVITY_NOT_FOUND, "no app takes " + data.shareType, null, null);
                    }
                    return;
                }
                showPanel(context, items, data, callback);
            }
        });
    }
}
