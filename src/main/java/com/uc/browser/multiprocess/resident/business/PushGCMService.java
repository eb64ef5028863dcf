/*
 * Keeps the push token registered and uploaded, and turns alarms and relayed broadcasts into
 * registration checks and poll broadcasts. Token state lives in PushPrefs (token, registration and
 * send times, retry interval) and in ShortcutSupportChecker (upload flag, registration version,
 * refresh interval). registerToken stores a fetched token when it changed, then calls
 * sendTokenToServer. That method posts an encrypted JSON body and either sets the upload flag or
 * schedules retry alarm 1194393. onMessage handles relayed system intents, alarm firings keyed by
 * request code, and parameter updates, and afterwards may re-arm the hourly wakeup alarm.
 */
package com.uc.browser.multiprocess.resident.business;

import alarm.AlarmScheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;

import com.MelvaLor.Apollo.BundleUtils;
import com.uc.framework.uac.impl.ContextHolder;

import common.PushConstants;

import prefs.ShortcutSupportChecker;

import errors.ErrorReporter;

import gcm.GcmClient;

import intents.PendingIntentFactory;

import ipc.AbstractIpcHandler;
import ipc.IpcHost;
import ipc.IpcMessage;

import java.io.IOException;
import java.util.UUID;

import unet.UnetHttpClient;
import unet.UnetRequestApi;
import unet.UnetResponseApi;

import org.json.JSONException;
import org.json.JSONObject;

import processhost.ProcessModelRegistry;

import pushmsg.IdParser;

import pushstore.PushPrefs;

import pushtoken.PushTokenManager;
import pushtoken.PushTokenManager.Result;

import stats.StatEvent;
import stats.StatReporter;

import statutil.PathUtil;

import q30.StringUtils2;

import url.UrlValidator;

import text.StringUtil;

public class PushGCMService extends AbstractIpcHandler {
   // When set, the next handled message re-arms the hourly wakeup alarm.
   public boolean needsWakeupAlarm;

   public PushGCMService(IpcHost host) {
      super(host);
   }

   /**
    * Re-arms the 24-hour (86400000 ms) check and, when isFirstIntervalSet holds, the
    * first-interval alarm at gcm_first_int minutes times 60000. For example, "30" gives 1800000
    * ms, while 0 falls back to one hour. It re-registers if no token is stored or the stored
    * version isn't 269.
    */
   public static void scheduleAlarms(ContextWrapper context) {
      AlarmScheduler.schedule(context, 1194121, 86400000L, false);
      if (isFirstIntervalSet(context)) {
         int interval = StringUtil.toIntOr(0, PushPrefs.getString(context, "gcm_first_int")) * 60000;
         AlarmScheduler.schedule(context, 1194128, interval > 0 ? interval : 3600000L, false);
      }

      int ver = ShortcutSupportChecker.getInt(context, "", "gcm_reg_version", 269);
      if (StringUtils2.isEmpty(PushPrefs.getValue(context, "token")) || ver != 269) {
         registerToken(context);
      }

      if (ShortcutSupportChecker.getBoolean(context, "", "gcm_is_token_sent", false)) {
         // When no send time is stored, the registration time is used as the last upload time.
         long send = PushPrefs.getLong(context, "gcm_token_send_time");
         if (send <= 0L) {
            send = StringUtil.toLongOr(0L, PushPrefs.getString(context, "gcm_reg_time"));
         }

         // Upload the token again once the last upload is 30 days old.
         if (Math.abs(System.currentTimeMillis() - send) >= 2592000000L) {
            ShortcutSupportChecker.putBoolean(context, "", "gcm_is_token_sent", false);
            AlarmScheduler.schedule(context, 1194393, 300000L, true);
         }
      }

   }

   /**
    * Sends a broadcast limited to this app's own package. The source value tells receivers which
    * path asked for the poll (2 to 8 in this class). A failing send is ignored.
    */
   public static void sendPollBroadcast(int source) {
      Intent pollIntent = new Intent("com.uc.intent.action.msg.poll");
      pollIntent.setPackage(ContextHolder.appContext.getPackageName());
      pollIntent.putExtra(PushConstants.KEY_SOURCE, source);

      try {
         ContextHolder.appContext.sendBroadcast(pollIntent);
      } catch (Exception ignored) {
      }

   }

   /**
    * Requires a stored token. A gcm_first_int of 0 also qualifies, and callers then schedule the
    * one-hour default.
    */
   public static boolean isFirstIntervalSet(ContextWrapper context) {
      return !StringUtils2.isEmpty(PushPrefs.getValue(context, "token")) && StringUtil.toIntOr(0, PushPrefs.getString(context, "gcm_first_int")) >= 0;
   }

   /**
    * Without an available token provider, it only pushes the daily check back 24 hours. Otherwise
    * retryInterval is clamped to between 5 minutes and 6 hours, and the check is scheduled at
    * twice that before registering. For example, 3600000 gives 7200000, 1000 gives 600000 and
    * 36000000 gives 43200000.
    */
   public static void rescheduleRegistration(ContextWrapper context, long retryInterval) {
      if (!PushTokenManager.isAvailable(context)) {
         AlarmScheduler.schedule(context, 1194121, 86400000L, true);
      } else {
         long delay = Math.max(retryInterval, 300000L);
         delay = Math.min(21600000L, delay);
         AlarmScheduler.schedule(context, 1194121, delay * 2L, true);
         registerToken(context);
      }
   }

   /**
    * Does nothing when push is disabled or no token comes back. A token resets the registration
    * backoff to 5 minutes and re-arms both alarms. Only a changed token rewrites the registration
    * time and version and clears the upload flag, but an upload is attempted on every call that
    * gets a token.
    */
   public static void registerToken(ContextWrapper context) {
      if (settings.PushSettings.isEnabled()) {
         String token = PushTokenManager.getToken(context, "");
         if (!StringUtils2.isEmpty(token)) {
            PushPrefs.putLong("gcm_try_interval", 300000L, ContextHolder.appContext);
            AlarmScheduler.schedule(context, 1194121, 86400000L, true);
            if (isFirstIntervalSet(context)) {
               int interval = StringUtil.toIntOr(0, PushPrefs.getString(context, "gcm_first_int")) * 60000;
               AlarmScheduler.schedule(context, 1194128, interval > 0 ? interval : 3600000L, true);
            }

            if (!StringUtils2.areEqual(token, PushPrefs.getValue(context, "token"))) {
               PushPrefs.putValue(context, "token", token);
               PushPrefs.putString(context, "gcm_reg_time", String.valueOf(System.currentTimeMillis()));
               ShortcutSupportChecker.putInt(context, "", "gcm_reg_version", 269);
               ShortcutSupportChecker.putBoolean(context, "", "gcm_is_token_sent", false);
            }

            sendTokenToServer(context, 300000L);
         }
      }
   }

   /**
    * Needs a stored token. Without a valid register_url or a non-empty user id, the result is
    * UNINITIALIZED, which neither marks the token as sent nor schedules a retry.
    */
   public static void sendTokenToServer(ContextWrapper context, long retryInterval) {
      String token = PushPrefs.getValue(context, "token");
      if (!StringUtils2.isEmpty(token)) {
         long regTime = StringUtil.toLongOr(0L, PushPrefs.getString(context, "gcm_reg_time"));
         String url = PushPrefs.getValue(context, "register_url");
         String userId = PushPrefs.getValue(context, "");
         Result sendResult;
         if (UrlValidator.isValid(url) && !StringUtils2.isEmpty(userId)) {
            JSONObject params = new JSONObject();

            try {
               params.putOpt("", userId);
               params.putOpt("", "");
               params.putOpt("", "inliterelease");
               params.putOpt("", "218");
               params.putOpt("", PushPrefs.getString(context, "brandid"));
               params.putOpt("", PushPrefs.getString(context, "lang"));
               String model = Build.MODEL;
               params.putOpt("", model == null ? "" : model);
               params.putOpt("", "gcm");
               params.putOpt("", token);
               params.putOpt("", regTime);
            } catch (JSONException e) {
               ErrorReporter.report(e);
            }

            byte[] content = StringUtils2.toBytes(params.toString());
            // The JSON text is encrypted with the default key and then Base64-encoded to form the
            // POST body.
            byte[] etc = crypto.CryptoUtils.encrypt(content, crypto.CryptoUtils.DEFAULT_KEY);
            etc = Base64.encode(etc, 2);
            UnetHttpClient connect = new UnetHttpClient();
            // error ends as the client's error code when no response arrives, or as the HTTP
            // status for a non-200 reply. For a 200 reply it is 0 on confirmed success and 1
            // otherwise; only 0 counts as OK.
            int error = 0;

            UnetResponseApi response;
            try {
               connect.setConnectionTimeout(20000);
               connect.followRedirects(false);
               UnetRequestApi request = connect.getRequest(url);
               request.setMethod("POST");
               request.setAcceptEncoding("gzip");
               request.addHeader("Connection", "close");
               request.setBodyProvider(etc);
               response = connect.sendRequest(request);
               if (response == null) {
                  error = connect.errorCode();
               } else {
                  error = response.getStatusCode();
                  if (error == 200) {
                     byte[] resContent = null;

                     try {
                        // A read failure leaves resContent null, so result stays 0 and the upload
                        // counts as failed.
                        resContent = io.IoStreamUtils.readAll(response.readResponse());
                     } catch (IOException e) {
                        ErrorReporter.report(e);
                     }

                     int result = 0;
                     if (resContent != null) {
                        String jsonString = StringUtils2.fromBytes(resContent);
                        String success = null;
                        JSONObject rs = null;

                        try {
                           rs = new JSONObject(jsonString);
                        } catch (JSONException e) {
                           ErrorReporter.report(e);
                        }

                        if (rs != null) {
                           success = rs.optString("");
                        }

                        // Only the exact string "true" counts as success; a missing field or an
                        // unparsable body leaves result at 0.
                        if ("true".equals(success)) {
                           result = 1;
                        }
                     }

                     // 0 when the server confirmed the upload, 1 otherwise.
                     error = result ^ 1;
                  }
               }
            } finally {
               // The connection is closed even if sending throws. Such an exception is not caught
               // here, so it leaves sendTokenToServer without a stat or a retry.
               connect.close();
            }

            // Permission states other than -1 and 1 to 6 are reported as 0.
            int permission = settings.PushSettings.getPermissionState();
            switch (permission) {
               case -1:
               case 1:
               case 2:
               case 3:
               case 4:
               case 5:
               case 6:
                  break;
               default:
                  permission = 0;
            }

            StatEvent event = PathUtil.createEvent("", "push_lite", "", "send_reg");
            event.put("_rest", String.valueOf(error));
            event.put("", String.valueOf(permission));
            StatReporter.report("cbusi", event);
            sendResult = error == 0 ? Result.OK : Result.FAIL;
         } else {
            sendResult = Result.UNINITIALIZED;
         }

         // Success sets the upload flag and the send time that scheduleAlarms later reads for the
         // 30-day re-upload.
         if (sendResult == Result.OK) {
            ShortcutSupportChecker.putBoolean(context, "", "gcm_is_token_sent", true);
            PushPrefs.putLong("gcm_token_send_time", System.currentTimeMillis(), context);
         } else if (sendResult == Result.FAIL) {
            // Failure reuses the clamp-and-double rule from rescheduleRegistration on code
            // 1194393. A 300000 ms retry interval schedules the next try 600000 ms later, and the
            // 6-hour cap keeps the delay at 12 hours or less.
            long delay = Math.max(retryInterval, 300000L);
            delay = Math.min(21600000L, delay);
            AlarmScheduler.schedule(context, 1194393, delay * 2L, true);
         }
      }

   }

   @Override
   public final void onMessage(IpcMessage msg) {
      if (msg == null) {
         return;
      }

      // Category 131072 relays a system broadcast as the Parcelable "intent" under id 301. Every
      // other category is dispatched on the message id alone.
      if (msg.getCategory() == 131072) {
         if (msg.getId() == 301) {
            ContextWrapper context = ContextHolder.appContext;
            Intent intent = (Intent)msg.getData().getParcelable("intent");
            if (intent != null) {
               String action = intent.getAction();
               // After boot, the alarms and token state are rechecked through scheduleAlarms.
               if ("android.intent.action.BOOT_COMPLETED".equals(action)) {
                  scheduleAlarms(context);
               } else if ("com.MelvaLor.intent.action.AwakePush".equals(action) || "android.intent.action.ACTION_POWER_CONNECTED".equals(action) || "android.intent.action.ACTION_POWER_DISCONNECTED".equals(action) || "android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                  long lastRefresh = PushPrefs.getLong(ContextHolder.appContext, "gcm_refresh_interval");
                  // gcm_check_refresh_interval is in hours, so 24 gives 86400000 ms; 0 turns the
                  // forced refresh off.
                  long refresh = ShortcutSupportChecker.getInt(ContextHolder.appContext, "", "gcm_check_refresh_interval", 0) * 3600000L;
                  checkRegistration: {
                     // A positive refresh interval forces rescheduleRegistration when no refresh
                     // was recorded or the last one is older than the interval. Otherwise the
                     // token and upload checks run, and only while push is enabled.
                     if (refresh <= 0L || lastRefresh > 0L && Math.abs(System.currentTimeMillis() - lastRefresh) <= refresh) {
                        if (settings.PushSettings.isEnabled()) {
                           if (StringUtils2.isEmpty(PushPrefs.getValue(context, "token"))) {
                              long last = PushPrefs.getLong(ContextHolder.appContext, "gcm_last_try_register_time");
                              long interval = PushPrefs.getLong(ContextHolder.appContext, "gcm_try_interval");
                              // now first holds the time since the last attempt and is then reused
                              // for the doubled interval. For example, with the default 300000 ms
                              // and 400000 ms elapsed, 600000 is stored, a registration runs and
                              // the break skips the upload check.
                              long now = System.currentTimeMillis() - last;
                              if (interval <= 0L) {
                                 interval = 300000L;
                              }

                              // Retry registration with a doubling interval capped at 12 hours.
                              if (now > interval) {
                                 now = interval * 2L;
                                 PushPrefs.putLong("gcm_try_interval", now > 43200000L ? 43200000L : now, ContextHolder.appContext);
                                 registerToken(context);
                                 PushPrefs.putLong("gcm_last_try_register_time", System.currentTimeMillis(), ContextHolder.appContext);
                                 break checkRegistration;
                              }
                           }

                           // Reached when a token exists or the backoff hasn't run out yet; the
                           // upload runs only while the sent flag is clear.
                           if (!ShortcutSupportChecker.getBoolean(context, "", "gcm_is_token_sent", false)) {
                              sendTokenToServer(context, 300000L);
                           }
                        }
                     } else {
                        // One hour becomes a 2-hour alarm after rescheduleRegistration's doubling.
                        // The stored time starts the next refresh period.
                        rescheduleRegistration(context, 3600000L);
                        PushPrefs.putLong("gcm_refresh_interval", System.currentTimeMillis(), context);
                     }
                  }

                  if ("com.MelvaLor.intent.action.AwakePush".equals(action)) {
                     boolean doPoll = true;
                     // With limit_awake_push set, a wake-up polls only once push_pa_interval
                     // minutes have passed since the last handled one; an interval of 0 lets every
                     // wake-up through. Only a wake-up that polls updates the stored time.
                     if (msg.getData().getBoolean("limit_awake_push")) {
                        doPoll = false;
                        long now = System.currentTimeMillis();
                        long interval = PushPrefs.getLong(ContextHolder.appContext, "push_pa_interval") * 60000L;
                        long last = PushPrefs.getLong(ContextHolder.appContext, "last_push_handle_time");
                        if (Math.abs(now - last) >= interval) {
                           doPoll = true;
                        }

                        if (doPoll) {
                           PushPrefs.putLong("last_push_handle_time", now, ContextHolder.appContext);
                        }
                     }

                     if (doPoll) {
                        sendPollBroadcast(6);
                     }
                  } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                     // Connectivity changes poll with source 7; power events only run the
                     // registration check above.
                     sendPollBroadcast(7);
                  }
               }
            }
         }
      } else {
         int notifyId;
         ContextWrapper context;
         switch (msg.getId()) {
            case 1:
               context = ContextHolder.appContext;
               // The request code tells which alarm fired. The delay is the retry interval that
               // the alarm carried, used by the 1194121 and 1194393 branches.
               notifyId = msg.getData().getInt("request_code_of_gcm_refresh");
               long delay = msg.getData().getLong("delay_of_refresh_gcm");
               msg.getData();
               // Daily check: reschedules and registers using the carried delay, then polls with
               // source 2.
               if (notifyId == 1194121) {
                  rescheduleRegistration(context, delay);
                  sendPollBroadcast(2);
               } else if (notifyId == 1194128) {
                  // First-interval alarm: re-arms itself by the same minutes-to-milliseconds rule,
                  // then sends an upstream message with a fresh UUID as its id. A send failure is
                  // swallowed, and the poll with source 3 runs regardless.
                  if (isFirstIntervalSet(context)) {
                     if (isFirstIntervalSet(context)) {
                        int interval = StringUtil.toIntOr(0, PushPrefs.getString(context, "gcm_first_int")) * 60000;
                        AlarmScheduler.schedule(context, 1194128, interval > 0 ? interval : 3600000L, false);
                     }

                     Bundle data = BundleUtils.create("", "");
                     String requestId = UUID.randomUUID().toString();

                     try {
                        GcmClient.getInstance(context).send("SENDER_ID@gcm.googleapis.com", requestId, -1, data);
                     } catch (Exception ignored) {
                        int level = ErrorReporter.level;
                     }
                  }

                  sendPollBroadcast(3);
               } else if (notifyId == 1194393) {
                  // Upload retry: uploads only while the token is still unsent, passing the
                  // carried delay on as the next retry interval. It polls with source 4 in every
                  // case.
                  if (!ShortcutSupportChecker.getBoolean(context, "", "gcm_is_token_sent", false)) {
                     sendTokenToServer(context, delay);
                  }

                  sendPollBroadcast(4);
               } else if (notifyId == 1216512) {
                  // The hourly wakeup alarm only triggers a poll with source 5.
                  sendPollBroadcast(5);
               }
               break;
            case 2:
               // Startup report: re-arms the alarms, then reports whether a token is stored,
               // whether it was uploaded, and the major version of the com.google.android.gms
               // package.
               context = ContextHolder.appContext;
               scheduleAlarms(context);
               boolean noToken = StringUtils2.isEmpty(PushPrefs.getValue(context, "token"));
               boolean isTokenSent = ShortcutSupportChecker.getBoolean(context, "", "gcm_is_token_sent", false);
               StatEvent event = new StatEvent();
               event.put("", "push_lite");
               event.put("", "reg_gcm");
               event.put("_isreg", !noToken ? "1" : "0");
               event.put("_hasupl", isTokenSent ? "1" : "0");
               // The version is looked up once and cached in PushTokenManager's static fields.
               // versionCode is divided by 1000, so 21533000 gives 21533; a missing package or a
               // lookup error caches -1.
               if (!PushTokenManager.gmsVersionResolved) {
                  int v;
                  try {
                     PackageInfo pi = pkg.PackageQueryHelper.getPackageInfo(64, "com.google.android.gms");
                     v = pi == null ? -1 : pi.versionCode;
                     PushTokenManager.gmsVersion = v == -1 ? -1 : v / 1000;
                  } catch (Exception e) {
                     PushTokenManager.gmsVersion = -1;
                  }

                  PushTokenManager.gmsVersionResolved = true;
               }

               event.put("", String.valueOf(PushTokenManager.gmsVersion));
               StatReporter.report("cbusi", event);
               break;
            case 300:
               // A 5-minute retry gives a 10-minute check alarm plus an immediate registration
               // attempt.
               rescheduleRegistration(ContextHolder.appContext, 300000L);
               break;
            case 301:
               context = ContextHolder.appContext;
               String action = msg.getData().getString("buildin_key_action");
               String successValue;
               // A delivered push message pushes the first-interval alarm back. When the sender
               // matches, a non-empty body is handed to IdParser.
               if ("gcm_on_message".equals(action)) {
                  if (isFirstIntervalSet(context)) {
                     int interval = StringUtil.toIntOr(0, PushPrefs.getString(context, "gcm_first_int")) * 60000;
                     AlarmScheduler.schedule(context, 1194128, interval > 0 ? interval : 3600000L, true);
                  }

                  if ("".equals(msg.getData().getString("gcm_message_from"))) {
                     Bundle data = msg.getData().getParcelable("gcm_message");
                     if (data != null) {
                        String body = data.getString("body");
                        String from = data.getString("");
                        if (!StringUtils2.isEmpty(body)) {
                           IdParser.handle(body, from, "gcm");
                        }
                     }
                  }
               } else if ("gcm_set_params".equals(action)) {
                  // Each parameter is applied only when present, and the user id and upload URL
                  // only when they changed. A new non-empty user id clears the sent flag and
                  // uploads at once; a new URL uploads only if the token is still unsent.
                  String userId = msg.getData().getString("buildin_key_ubi_dn");
                  if (userId != null && !userId.equals(PushPrefs.getValue(context, ""))) {
                     PushPrefs.putValue(context, "", userId);
                     if (StringUtils2.isNotEmpty(userId)) {
                        ShortcutSupportChecker.putBoolean(context, "", "gcm_is_token_sent", false);
                        sendTokenToServer(context, 300000L);
                     }
                  }

                  successValue = msg.getData().getString("buildin_key_push_upload_url");
                  if (successValue != null && !successValue.equals(PushPrefs.getValue(context, "register_url"))) {
                     PushPrefs.putValue(context, "register_url", successValue);
                     if (StringUtils2.isNotEmpty(successValue) && !ShortcutSupportChecker.getBoolean(context, "", "gcm_is_token_sent", false)) {
                        sendTokenToServer(context, 300000L);
                     }
                  }

                  successValue = msg.getData().getString("gcm_check_refresh_interval");
                  if (StringUtils2.isNotEmpty(successValue)) {
                     int v = StringUtil.toIntOr(0, successValue);
                     ShortcutSupportChecker.putInt(context, "", "gcm_check_refresh_interval", v);
                  }

                  // Storing gcm_first_int at once re-arms the first-interval alarm with the new
                  // value.
                  successValue = msg.getData().getString("gcm_first_int");
                  if (successValue != null) {
                     PushPrefs.putString(context, "gcm_first_int", successValue);
                     if (isFirstIntervalSet(context)) {
                        int interval = StringUtil.toIntOr(0, PushPrefs.getString(context, "gcm_first_int")) * 60000;
                        AlarmScheduler.schedule(context, 1194128, interval > 0 ? interval : 3600000L, false);
                     }
                  }

                  // lang and brandid take effect in the next upload body.
                  successValue = msg.getData().getString("lang");
                  if (successValue != null) {
                     PushPrefs.putString(context, "lang", successValue);
                  }

                  successValue = msg.getData().getString("brandid");
                  if (successValue != null) {
                     PushPrefs.putString(context, "brandid", successValue);
                  }

                  sendPollBroadcast(8);
               }
         }
      }

      // The flag is cleared before re-arming, so each setting re-arms at most once. No re-arm
      // happens when the message is the wakeup alarm itself firing (id 1 with code 1216512).
      if (this.needsWakeupAlarm) {
         this.needsWakeupAlarm = false;
         if (msg.getId() != 1 || 1216512 != msg.getData().getInt("request_code_of_gcm_refresh")) {
            Context context = ContextHolder.appContext;
            Intent intent = new Intent("com.uc.base.push.ACTION_WAKEUP_ALARM");
            intent.setClassName(context, "com.uc.base.push.core.PushProxyReceiver");
            // The alarm's intent carries an id-1 message for the main process with code 1216512,
            // the shape that the id 1 branch handles as the hourly wakeup.
            IpcMessage toSend = IpcMessage.obtain((short)1, null, ProcessModelRegistry.Kind.MAIN);
            toSend.getData().putInt("request_code_of_gcm_refresh", 1216512);
            intent.putExtra("buildin_key_pmessage", toSend.toBundle());

            try {
               PendingIntent operation = PendingIntentFactory.getBroadcast(context, 1216512, intent, 268435456);
               AlarmManager am = (AlarmManager)context.getSystemService("alarm");
               // Cancelling the matching PendingIntent first leaves a single repeating alarm,
               // first due one hour from now. Errors, including a null AlarmManager, are reported
               // rather than thrown.
               am.cancel(operation);
               am.setInexactRepeating(3, SystemClock.elapsedRealtime() + 3600000L, 3600000L, operation);
            } catch (Exception e) {
               ErrorReporter.report(e);
            }
         }
      }

   }
}
