package listener;

import android.app.Activity;
import android.view.View;

import com.dorrorex.u4_ui.function.clean.view.activity.BaseJunkCleanActivity;
import com.dorrorex.u4_ui.function.clean.view.activity.CleanResultActivity;

import java.util.ArrayList;

import y9.ActivityStack;

/**
 * "Resume the transfer": closes the cleaner's screens, so the transfer screen under them shows
 * again.
 */
public class GoClickListener implements View.OnClickListener {
    private final CleanResultActivity activity;

    public GoClickListener(CleanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        for (Activity open : new ArrayList<>(ActivityStack.getInstance().activities)) {
            if (open instanceof BaseJunkCleanActivity && open != activity) {
                open.finish();
            }
        }
        activity.finish();
    }
}
