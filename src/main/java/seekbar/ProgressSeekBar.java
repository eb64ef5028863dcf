package seekbar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.SeekBar;

import java.util.Map;

import ij.ResUtils;

/**
 * Makes the seek bars of the full-screen video cards and moves them after a seek gesture.
 */
public class ProgressSeekBar {
    /** A seek bar in the video text colour on a clear track. */
    public SeekBar createSeekBar(Context context) {
        SeekBar seekBar = new SeekBar(context);
        int color = ResUtils.getColor("iflow_v_feed_text", null);
        seekBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return seekBar;
    }

    /** data: the player's seek result, the position before mapped to the position after. */
    public void applyGesture(SeekBar seekBar, Object data) {
        if (seekBar == null || !(data instanceof Map)) {
            return;
        }
        for (Object position : ((Map<?, ?>) data).values()) {
            if (position instanceof Integer) {
                seekBar.setProgress((Integer) position);
            }
        }
    }
}
