package impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.uc.base.share.ShareCallback;
import com.uc.base.share.ShareHelper;
import com.uc.base.share.bean.ErrorCode;
import com.uc.base.share.bean.QueryShareItem;
import com.uc.base.share.bean.ShareEntity;

import java.util.ArrayList;
import java.util.List;

import panel.PanelConfig;

/**
 * The preset share panel: the apps of the configured rows (the display parameters' own rows
 * first) that are installed, at most visibleCount per row, then "more" for all apps.
 */
public class DefaultShare extends ParamsShare {

    @Override
    public void share(@NonNull Context context, @NonNull ShareEntity data, ShareCallback callback) {
        PanelConfig config = PanelConfig.Holder.getInstance();
        List<String[]> rows = displayParams != null && displayParams.multilinePackageList != null
                ? displayParams.multilinePackageList : config.multilinePackageList;
        ArrayList<QueryShareItem> items = new ArrayList<>();
        if (rows != null) {
            for (String[] row : rows) {
                int shown = 0;
                for (int i = 0; row != null && i < row.length && shown < config.visibleCount; i++) {
                    List<QueryShareItem> found = ShareHelper.queryShareItemSync(context, data.shareType, row[i]);
                    if (found != null && !found.isEmpty()) {
                        items.add(found.get(0));
                        shown++;
                    }
                }
            }
        }
        if (config.enableMore) {
            QueryShareItem more = new QueryShareItem();
            more.mItemType = QueryShareItem.ItemType.More;
            items.add(more);
        }
        if (items.isEmpty()) {
            if (callback != null) {
                callback.onShareFail(ErrorCode.ACTIVITY_NOT_FOUND, "no configured app is installed", null, null);
            }
            return;
        }
        showPanel(context, items, data, callback);
    }
}
