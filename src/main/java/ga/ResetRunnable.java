package ga;

import android.view.View;

import com.dorrorex.u4_ui.home.ui.view.FileSelectBottomView;

/**
 * Ends a full progress ring of the send bar: the ring gives way to the done mark, and the bar
 * takes progress again.
 */
public class ResetRunnable implements Runnable {
    private final FileSelectBottomView view;

    public ResetRunnable(FileSelectBottomView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.progress.setProgress(0);
        view.headIconText.setVisibility(View.GONE);
        view.successImage.setVisibility(View.VISIBLE);
        view.canUpdate = true;
    }
}
