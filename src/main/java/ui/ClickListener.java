package ui;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A click listener that ignores a second click within CLICK_INTERVAL_MS of the last one.
 */
public abstract class ClickListener implements View.OnClickListener {
    public static final long CLICK_INTERVAL_MS = 500;
    private long mLastClick;

    @Override
    public final void onClick(View v) {
        long now = android.os.SystemClock.uptimeMillis();
        if (now - mLastClick >= CLICK_INTERVAL_MS) {
            mLastClick = now;
            onClicked(v);
        }
    }

    public abstract void onClicked(@NonNull View v);
}
