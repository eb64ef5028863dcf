package y9;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.dorrorex.u4_ui.home.ui.FileDetailsActivity;
import com.mini.browser.R;

import toast.ToastUtils;

/**
 * Copies the file's name from the details page to the clipboard.
 */
public class CopyNameListener implements View.OnClickListener {
    private final FileDetailsActivity activity;

    public CopyNameListener(FileDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("file_name", activity.fileName));
        ToastUtils.show(activity, 0, activity.getString(R.string.clip_already_copy));
    }
}
