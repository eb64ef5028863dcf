package wz;

import android.content.Context;
import android.content.Intent;

import com.uc.browser.bgprocess.IntlRemoteBackgroundProcess;

import errors.ErrorReporter;

/**
 * Starts the background process, giving the reason (startType) it is started for.
 */
public final class ServiceStarter {
    private ServiceStarter() {
    }

    public static void start(int startType, Context context) {
        Intent intent = new Intent(context, IntlRemoteBackgroundProcess.class);
        intent.putExtra("startType", startType);
        try {
            context.startService(intent);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
