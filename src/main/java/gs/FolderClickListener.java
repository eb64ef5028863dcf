package gs;

import android.view.View;

import com.uc.browser.business.shortcut.ShortcutFolderActivity;

/**
 * A tap outside the folder's panel closes the folder.
 */
public final class FolderClickListener implements View.OnClickListener {
    private final ShortcutFolderActivity activity;

    public FolderClickListener(ShortcutFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
