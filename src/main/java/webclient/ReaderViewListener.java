package webclient;

import android.view.MotionEvent;
import android.view.View;

import com.uc.ark.extend.reader.news.ReaderController;

import tips.TipBubble;

/** A touch on a reader page hides the tips shown over the reader's toolbar. */
public final class ReaderViewListener implements View.OnTouchListener {
    private final ReaderController controller;

    public ReaderViewListener(ReaderController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && controller.currentWindow() != null) {
            TipBubble.markShown("share");
        }
        return false;
    }
}
