package referrer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.alvoro.attr.sdk.AttrTracker;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logger.Logger2;

/**
 * Asks the Play Store for the install referrer and tells {@link #listeners} the outcome, once per
 * connect: the details, the failed setup's response code, or a disconnect when the Play Store
 * goes away before answering. The outcome is handed on in a later main-thread message, so
 * listeners added right after {@link #connect} on the main thread hear it too.
 */
public class ReferrerClient {
    public final List<AttrTracker.GPInstallRefererStateListener> listeners =
            new CopyOnWriteArrayList<AttrTracker.GPInstallRefererStateListener>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void connect(Context context) {
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        client.startConnection(new InstallReferrerStateListener() {
            private boolean answered;

            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                answered = true;
                if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
                    deliver(responseCode, null);
                    return;
                }
                try {
                    deliver(responseCode, client.getInstallReferrer());
                } catch (RemoteException e) {
                    Logger2.debug("install referrer lost", e);
                    deliver(InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED, null);
                }
                client.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                if (!answered) {
                    answered = true;
                    deliver(InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED, null);
                }
            }
        });
    }

    private void deliver(final int responseCode, final ReferrerDetails details) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AttrTracker.GPInstallRefererStateListener listener : listeners) {
                    if (details != null) {
                        listener.ok(responseCode, details);
                    } else if (responseCode == InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED) {
                        listener.disconnect();
                    } else {
                        listener.error(responseCode);
                    }
                }
            }
        });
    }
}
