package webapp;

import android.content.Intent;
import android.net.Uri;

import intentutil.IntentUtils;

/**
 * A web app as its home-screen shortcut describes it (the com.uc.browser.webapp_* extras made by
 * the shortcut helper): its id, address and the rest of its extras.
 */
public final class WebappInfo {
    private static final String PREFIX = "com.uc.browser.";

    public final String id;
    public final Uri uri;
    private final Intent source;

    private WebappInfo(String id, Uri uri, Intent source) {
        this.id = id;
        this.uri = uri;
        this.source = source;
    }

    /** The web app of the shortcut intent, or null when it names no id or address. */
    public static WebappInfo parse(Intent intent) {
        String id = IntentUtils.getStringExtra(intent, PREFIX + "webapp_id");
        String url = IntentUtils.getStringExtra(intent, PREFIX + "webapp_url");
        if (id == null || url == null || url.isEmpty()) {
            return null;
        }
        return new WebappInfo(id, Uri.parse(url), intent);
    }

    /** Copies the web app's extras (webapp_*, colours, orientation) onto the launch intent. */
    public void applyTo(Intent intent) {
        if (source.getExtras() != null) {
            intent.putExtras(source.getExtras());
        }
    }
}
