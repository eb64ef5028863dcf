/*
 * Android service for the resident process that reports why the process was started and can put
 * itself in the foreground. onCreate posts a context task, starts daemon watching and arms an
 * hourly inexact alarm aimed at UdReceiver. onStartCommand uses the registry's pendingStart flag
 * to report the start reason once, through StatSender and DataWings, and records it in
 * preferences. It then may pass the intent to ForegroundDelegate, which calls back into
 * onForeground or onStopForeground.
 */
package com.uc.browser.multiprocess.resident;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import dispatch.EventDispatcher;

import com.uc.datawings.DataWings;
import com.uc.framework.uac.impl.ContextHolder;
import com.uc.processmodel.AbstractIpcService;
import com.uc.ud.UdReceiver;

import common.TouchEventDelegate;

import daemon.DaemonWatcher;

import ipc.IpcHost;

import preference.SharedPrefsFactory;

import processhost.ProcessModelRegistry;

import bgtasks.ContextTask;
import stats.StatReporter;

import statlog.StatEventBuilder;
import statlog.StatSender;

/**
 * Implements ForegroundDelegate.Callback so that the service itself can be handed to the delegate
 * in one of the two action checks in onStartCommand.
 */
public class ResidentIpcService extends AbstractIpcService implements ForegroundDelegate.Callback {
   @Override
   public final IpcHost getHost() {
      return ProcessModelRegistry.getInstance();
   }

   @Override
   public final void onCreate() {
      super.onCreate();
      ContextWrapper context = ContextHolder.appContext;
      EventDispatcher.post(1, new ContextTask(1, context));
      ContextWrapper context1 = ContextHolder.appContext;

      // A failure in daemon watching is swallowed so that the alarm below is still armed.
      try {
         DaemonWatcher.watch(context1);
      } catch (Exception ignored) {
      }

      Context context2 = ContextHolder.appContext;
      // The explicit class makes the broadcast reach UdReceiver only, whatever else listens for
      // this action.
      Intent intent = new Intent("process.daemon.receiver.alarm");
      intent.setClass(context2, UdReceiver.class);

      // Hourly inexact alarm that wakes the daemon receiver.
      try {
         // PushGCMService treats request code 1216512 as the hourly wakeup when it arrives in a
         // refresh message, and uses the same code for its own wakeup alarm. Any exception,
         // including one from getBroadcast, skips arming without notice.
         PendingIntent operation = PendingIntent.getBroadcast(context2, 1216512, intent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
         AlarmManager manager = (AlarmManager)context2.getSystemService("alarm");
         if (manager != null) {
            // The first trigger comes one hour (3600000 ms) after the current elapsedRealtime and
            // then repeats hourly. Because the alarm is inexact, the system may shift each
            // delivery.
            manager.setInexactRepeating(3, SystemClock.elapsedRealtime() + 3600000L, 3600000L, operation);
         }
      } catch (Exception ignored) {
      }

   }

   @Override
   public final int onStartCommand(Intent information, int flags, int startId) {
      // With no intent there is nothing to report or hand on, so it returns 2 at once and leaves
      // pendingStart set for a later start.
      if (information == null) {
         return 2;
      } else {
         String event;
         String eventType;
         SharedPreferences prefs;
         SharedPreferences.Editor editor;
         // pendingStart makes the report one-shot. It is cleared after the stats and the
         // preference write, so later commands skip this block until the flag is set again.
         if (ProcessModelRegistry.getInstance().pendingStart) {
            int type = information.getIntExtra("type", -1);
            eventType = information.getStringExtra("event");
            // Maps the numeric start type to a stat label. For example, 2 becomes "job_scheduler"
            // and 10 becomes "message", while a missing extra (-1) and the values 7 to 9 become
            // "other".
            switch (type) {
               case 0:
                  event = "broadcast";
                  break;
               case 1:
                  event = "double_process";
                  break;
               case 2:
                  event = "job_scheduler";
                  break;
               case 3:
                  event = "sync";
                  break;
               case 4:
                  event = "friend_service";
                  break;
               case 5:
                  event = "alarm";
                  break;
               case 6:
                  event = "friend_activity";
                  break;
               case 7:
               case 8:
               case 9:
               default:
                  event = "other";
                  break;
               case 10:
                  event = "message";
            }

            StatEventBuilder builder = StatEventBuilder.create();
            builder.put("", "process");
            builder.put("", "ac_daemon");
            builder.put("_dm_type", event);
            builder.put("", eventType == null ? "" : eventType);
            builder.addMetric(1L, 1, "", false);
            StatSender.send("nbusi", builder);
            // The same label and event are recorded a second time through DataWings, with the same
            // columns plus the "nbusi" channel.
            DataWings wings = DataWings.get("");
            DataWings.MetricItem item = DataWings.MetricItem.createDefault();
            DataWings.StringHeaderMap columns = new DataWings.StringHeaderMap();
            columns.put("", "");
            columns.put("", "nbusi");
            columns.put("", "process");
            columns.put("", "ac_daemon");
            columns.put("_dm_type", event);
            columns.put("", eventType == null ? "" : eventType);
            wings.record(600000, item, columns, true);
            // Only the friend_service (4) and friend_activity (6) types keep the event string in
            // preferences; every other type writes null. Both branches register a new
            // TouchEventDelegate before committing, so it is notified of this write.
            if (type != 4 && type != 6) {
               prefs = SharedPrefsFactory.create(ContextHolder.appContext, "", false, false);
               TouchEventDelegate listener = new TouchEventDelegate();
               prefs.registerOnSharedPreferenceChangeListener(listener);
               editor = prefs.edit();
               editor.putString("", null);
               editor.commit();
            } else {
               prefs = SharedPrefsFactory.create(ContextHolder.appContext, "", false, false);
               TouchEventDelegate listener = new TouchEventDelegate();
               prefs.registerOnSharedPreferenceChangeListener(listener);
               editor = prefs.edit();
               editor.putString("", eventType);
               editor.commit();
            }

            ProcessModelRegistry.getInstance().pendingStart = false;
         }

         if ("".equals(information.getAction())) {
            int iconRes = information.getIntExtra("", 0);
            boolean isNormalStart = information.getBooleanExtra("is_normal_start", false);
            // On SDK levels above 30, or when the icon extra is missing or not positive, it
            // returns 2 here. That skips the second action check and the stats flush below.
            if (Build.VERSION.SDK_INT > 30 || iconRes <= 0) {
               return 2;
            }

            // The delegate gets a copy, so its changes to the intent don't reach the caller's
            // instance.
            Intent intent = new Intent(information);
            ForegroundDelegate.Callback callback = new ForegroundDelegate.Callback() {
               @Override
               public final void onForeground(int note_id, @NonNull Notification notification) {
                  // When is_normal_start is true, a request to go foreground is ignored, while a
                  // stop request is still honoured.
                  if (!isNormalStart) {
                     ResidentIpcService.this.startForeground(note_id, notification);
                  }

               }

               @Override
               public final void onStopForeground() {
                  ResidentIpcService.this.stopForeground(true);
               }
            };
            ForegroundDelegate.getInstance().handle(intent, callback);
         }

         if ("".equals(information.getAction())) {
            Intent intent = information;
            // Here the service itself is the callback, so a stop request ends in onStopForeground
            // below.
            ForegroundDelegate.getInstance().handle(intent, this);
         }

         // Pending stats are flushed before returning 1 on every path that reaches this point.
         StatReporter.flush(2);
         return 1;
      }
   }

   @Override
   public final void onStopForeground() {
      // Passing true also removes the foreground notification.
      this.stopForeground(true);
   }
}
