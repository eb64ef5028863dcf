package query;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.uc.base.share.bean.QueryShareItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed apps that take a share of a data type (ShareType, a MIME type): the exported
 * activities answering ACTION_SEND, each with its label and icon.
 */
public final class ShareQuery {
    private ShareQuery() {
    }

    public static ArrayList<QueryShareItem> queryApps(Context context, String shareType) {
        return query(context, new Intent(Intent.ACTION_SEND).setType(shareType));
    }

    public static List<QueryShareItem> queryItems(Context context, String shareType, String packageName) {
        return query(context, new Intent(Intent.ACTION_SEND).setType(shareType).setPackage(packageName));
    }

    private static ArrayList<QueryShareItem> query(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        ArrayList<QueryShareItem> items = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            if (info.activityInfo == null || !info.activityInfo.exported) {
                continue;
            }
            items.add(new QueryShareItem(info.activityInfo.packageName, info.activityInfo.name,
                    String.valueOf(info.loadLabel(pm)), info.loadIcon(pm)));
        }
        return items;
    }
}
