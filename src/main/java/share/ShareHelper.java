package share;

import android.content.Context;
import android.content.Intent;

import com.uc.ark.proxy.share.entity.ShareDataEntity;
import com.uc.framework.uac.impl.ContextHolder;

/**
 * Shares feed content through the system's share sheet: the title and the address as text.
 */
public final class ShareHelper {
    private ShareHelper() {
    }

    public static void share(ShareDataEntity data, Object unused) {
        Context context = ContextHolder.appContext;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, data.title);
        send.putExtra(Intent.EXTRA_TEXT, data.title != null ? data.title + " " + data.url : data.url);
        Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
