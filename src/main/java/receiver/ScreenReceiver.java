package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.MelvaLor.main.NotificationService;

/**
 * Keeps the warm-up service's idea of the screen state; turning the screen on allows one more
 * memory trim.
 */
public class ScreenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            NotificationService.screenOn = true;
            NotificationService.trimmed = false;
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            NotificationService.screenOn = false;
        }
    }
}
