package searchentry;

import android.content.Context;
import android.content.Intent;

/**
 * The intent that opens the quick search; the hot word shown in the search bar, if any, goes
 * with it.
 */
public final class SearchIntentFactory {
    public static String hotWord = "";
    public static String hotWordUrl = "";
    /** The hot word's icon. */
    public static String hotWordExtra = "";

    private SearchIntentFactory() {
    }

    /** entry: where the search was opened (qsn: the notification bar). */
    public static Intent createIntent(Context context, String entry) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.uc.browser.business.search.quicksearch.SearchActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("entry", entry);
        intent.putExtra("qshotword", hotWord);
        intent.putExtra("qsurl", hotWordUrl);
        intent.putExtra("qsicon", hotWordExtra);
        return intent;
    }
}
