package cleanmonitor;

import android.widget.TextView;

import cleanevents.CleanRefreshListener;

import com.dorrorex.u4_ui.function.clean.view.activity.CleanResultActivity;
import com.mini.browser.R;

import junk.JunkSelectionManager;

/**
 * Shows on the result page how the cleaning goes: the ring fills with the removed bytes, and the
 * item being removed is named until all are gone.
 */
public class CleanMonitor implements CleanRefreshListener {
    public CleanResultActivity activity;

    @Override
    public void refreshItems() {
        CleanResultActivity page = activity;
        if (page == null) {
            return;
        }
        long total = page.cleanedSize;
        long done = JunkSelectionManager.cleanedSize.get();
        boolean finished = JunkSelectionManager.cleanDone.get();
        float percent = finished || total <= 0 ? 100f : Math.min(100f, done * 100f / total);
        page.ringProgress.sweepAngle = 360.0f * percent / 100.0F;
        page.ringProgress.invalidate();
        TextView state = page.cleanStateText;
        if (finished) {
            page.cleaningItem.setText("");
            state.setText(R.string.swof_clean_done);
            page.highlighted = true;
            page.refreshColors();
        } else {
            page.cleaningItem.setText(JunkSelectionManager.cleaningItem);
            state.setText(R.string.swof_cleaning);
        }
    }
}
