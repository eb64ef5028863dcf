package gs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.MelvaLor.main.UCMobile;
import com.uc.browser.business.shortcut.ShortcutFolderActivity;

import errors.ErrorReporter;
import hs.ShortcutItem;

/**
 * A tapped site of the shortcut folder opens in the browser, and the folder closes.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    private final ShortcutFolderActivity activity;

    public ItemClickListener(ShortcutFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShortcutItem item = (ShortcutItem) activity.shortcutItems.get(position);
        Intent intent = new Intent(activity, UCMobile.class);
        intent.setAction("com.MelvaLor.intent.action.INVOKE");
        intent.putExtra("tp", "UCM_OPENURL");
        intent.putExtra("openurl", item.url);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        activity.finish();
    }
}
