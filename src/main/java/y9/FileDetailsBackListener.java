package y9;

import android.view.View;

import com.dorrorex.u4_ui.home.ui.FileDetailsActivity;

/**
 * The back button of the file details page.
 */
public class FileDetailsBackListener implements View.OnClickListener {
    private final FileDetailsActivity activity;

    public FileDetailsBackListener(FileDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
