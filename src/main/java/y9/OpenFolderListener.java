package y9;

import android.content.Intent;
import android.view.View;

import com.dorrorex.u4_ui.home.ui.FileDetailsActivity;

/**
 * Opens the folder that holds the file of the details page in the file manager (key_path).
 */
public class OpenFolderListener implements View.OnClickListener {
    private final FileDetailsActivity activity;

    public OpenFolderListener(FileDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent().setClassName(activity, "com.dorrorex.u4_ui.filemanager.FileManagerActivity");
        intent.putExtra("key_path", activity.parentPath);
        activity.startActivity(intent);
    }
}
