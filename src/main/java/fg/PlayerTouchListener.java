package fg;

import android.view.MotionEvent;
import android.view.View;

import com.uc.ark.extend.verticalfeed.card.VerticalVideoPlayerView;

/**
 * The touch mask of a vertical player: every touch goes to the player view's gesture detector.
 */
public class PlayerTouchListener implements View.OnTouchListener {
    private final VerticalVideoPlayerView playerView;

    public PlayerTouchListener(VerticalVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return playerView.gestureDetector.onTouchEvent(event);
    }
}
