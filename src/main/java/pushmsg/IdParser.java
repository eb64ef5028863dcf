package pushmsg;

import android.content.Context;
import android.content.Intent;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * Hands a push message that arrived in the resident process to the app's push receiver
 * (com.MelvaLor.taobao.push), which shows it.
 */
public final class IdParser {
    private IdParser() {
    }

    /** source: the channel it came by, e.g. "gcm". */
    public static void handle(String body, String from, String source) {
        Context context = ContextHolder.appContext;
        Intent intent = new Intent("com.MelvaLor.taobao.push").setPackage(context.getPackageName());
        intent.putExtra("body", body);
        intent.putExtra("from", from);
        intent.putExtra("source", source);
        context.sendBroadcast(intent);
    }
}
