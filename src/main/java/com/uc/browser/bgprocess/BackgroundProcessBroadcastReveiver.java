/*
 * Turns system and in-app broadcasts into numeric cause codes and passes them on to the background
 * process. For connectivity, power and shutdown broadcasts, and for the lock-screen alarm action,
 * it starts IntlRemoteBackgroundProcess with startType 2 and the cause code. Most causes also send
 * an ACTION event through ServiceManager. The link status-check action runs its check right here
 * instead of starting the service.
 */
package com.uc.browser.bgprocess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import i00.AppEvents;

import id0.ServiceManager;

import java.util.HashMap;

import errors.ErrorReporter;

import r10.AppLinkHelper;

public class BackgroundProcessBroadcastReveiver extends BroadcastReceiver
{
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // A null intent or a null context ends handling at once, so no service is started and no
        // event is sent.
        if (intent == null)
        {
            return;
        }
        String action = intent.getAction();
        if (null == context)
        {
            return;
        }
        int broadcastCause;

        boolean needNotifyEvent = false;
        boolean shouldStartService = false;
        // Cause codes are 1 for connectivity, 2 for power connected, 3 for power disconnected, 4
        // for shutdown and 6 for the lock-screen alarm; the service's onStartCommand reads cause 4
        // as a request to stop.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action))
        {
            shouldStartService = true;
            broadcastCause = 1;
            needNotifyEvent = true;
        } else if ("android.intent.action.ACTION_POWER_CONNECTED".equals(action))
        {
            shouldStartService = true;
            broadcastCause = 2;
            needNotifyEvent = true;
        } else if ("android.intent.action.ACTION_POWER_DISCONNECTED".equals(action))
        {
            shouldStartService = true;
            broadcastCause = 3;
            needNotifyEvent = true;
        } else if ("android.intent.action.ACTION_SHUTDOWN".equals(action))
        {
            // Shutdown is the only action that starts the service without also sending the event.
            shouldStartService = true;
            broadcastCause = 4;
        } else if ("com.uc.browser.bgprocess.lockscreen.alarm".equals(intent.getAction()))
        {
            shouldStartService = true;
            broadcastCause = 6;
            needNotifyEvent = true;
        } else if ("com.uc.browser.bgprocess.applink.status_check".equals(intent.getAction()))
        {
            HashMap<String, Uri> linkUris = AppLinkHelper.linkUris;
            // The status check runs synchronously inside onReceive and sends the event, but does
            // not start the service.
            AppLinkHelper.Checker.getInstance().checkStatus(false, false);
            needNotifyEvent = true;
            broadcastCause = 0; 
        } else
        {
            broadcastCause = 0; 
        }
        if (shouldStartService)
        {
            try
            {
                // startType 2 tells onStartCommand that the start came from a broadcast, which is
                // when it reads broadcast_type.
                Intent serviceIntent = new Intent(context, IntlRemoteBackgroundProcess.class);
                serviceIntent.setAction(action);
                serviceIntent.putExtra("startType", 2);
                serviceIntent.putExtra("broadcast_type", broadcastCause);
                if (intent.getExtras() != null && intent.getExtras().containsKey("startMessege"))
                {
                    // A Message carried under "startMessege" (spelled as the service expects) is
                    // forwarded, and the service hands it to its controller as what 35.
                    serviceIntent.putExtra("startMessege", ((Message)intent.getExtras().getParcelable("startMessege")));
                }
                serviceIntent.setPackage(context.getPackageName());
                // Any Throwable from building or starting the service is reported, so the event
                // notification below still runs.
                context.startService(serviceIntent);
            } catch (Throwable throwable)
            {
                ErrorReporter.report(throwable);
            }
        }
        if (needNotifyEvent)
        {
            ServiceManager.getInstance().sendEvent(AppEvents.Event.ACTION);
        }
    }
}
