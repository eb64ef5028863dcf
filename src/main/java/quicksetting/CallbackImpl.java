package quicksetting;

import android.app.Activity;

import titlebar.TitleBarNavigator;

/**
 * The back button of the quick access settings' title bar: leaves the screen.
 */
public final class CallbackImpl implements TitleBarNavigator {
    private final Activity activity;

    public CallbackImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }
}
