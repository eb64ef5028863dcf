package core;

import android.content.Context;

import com.uc.base.share.ShareHelper;
import com.uc.base.share.bean.QueryShareItem;

import java.util.Comparator;

/**
 * Orders share targets by their priority (stored plus preset), highest first; equal ones by label.
 */
public class ShareItemComparator implements Comparator<QueryShareItem> {
    private final Context context;

    public ShareItemComparator(Context context) {
        this.context = context;
    }

    @Override
    public int compare(QueryShareItem a, QueryShareItem b) {
        int byPriority = ShareHelper.getSharePriority(context, b.mPackageName) - ShareHelper.getSharePriority(context, a.mPackageName);
        if (byPriority != 0) {
            return byPriority;
        }
        return String.valueOf(a.mLabel).compareTo(String.valueOf(b.mLabel));
    }
}
