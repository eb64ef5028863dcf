package controls;

import android.view.MotionEvent;
import android.view.View;

import com.uc.ark.extend.media.immersed.ImmersedLandscapeVideoCard;

/**
 * Keeps a landscape card's controls up while its seek bar is touched: the pending hide waits until
 * the finger is lifted, then starts over. The seek bar still gets the touch.
 */
public class ControlTouchListener implements View.OnTouchListener {
    private static final long HIDE_DELAY_MS = 3500L;
    private final ImmersedLandscapeVideoCard card;

    public ControlTouchListener(ImmersedLandscapeVideoCard card) {
        this.card = card;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (card.hideControlsTask == null) {
            card.hideControlsTask = new HideControlsTask(card);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            card.removeCallbacks(card.hideControlsTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            card.removeCallbacks(card.hideControlsTask);
            card.postDelayed(card.hideControlsTask, HIDE_DELAY_MS);
        }
        return false;
    }
}
