package controls;

import android.widget.SeekBar;

import com.uc.ark.extend.media.immersed.ImmersedLandscapeVideoCard;
import com.uc.ark.extend.verticalfeed.card.VerticalVideoController;

import ce0.DurationFormatter;

/**
 * The seek bar of a landscape card: while it is dragged the card is locked (no progress updates,
 * no swipe) and the time follows the thumb; on release the video moves there.
 */
public class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final ImmersedLandscapeVideoCard card;

    public SeekChangeListener(ImmersedLandscapeVideoCard card) {
        this.card = card;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            card.currentTimeView.setText(DurationFormatter.formatDuration(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        card.isLocked = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        for (int i = 0; i < card.container.getChildCount(); i++) {
            if (card.container.getChildAt(i) instanceof VerticalVideoController) {
                ((VerticalVideoController) card.container.getChildAt(i)).getPlayer().seekTo(seekBar.getProgress());
            }
        }
        card.isLocked = false;
    }
}
