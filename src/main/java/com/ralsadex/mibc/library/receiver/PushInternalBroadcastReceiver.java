package com.ralsadex.mibc.library.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.ralsadex.base.NetworkHelper;
import com.ralsadex.mibc.library.net.NetworkManager;
import com.ralsadex.mibc.library.push.FCMHelper;
import com.ralsadex.mibc.library.push.Message;
import com.ralsadex.mibc.library.stat.FcmRegisterEntity;
import com.ralsadex.mibc.library.utils.PLog;
import com.ralsadex.mibc.library.utils.PushUtils;
import com.ralsadex.mibc.library.view.DataConsumptionActivity;
import com.ralsadex.mibc.library.view.WebActivity;

import java.util.Locale;

/**
 * Handles the library's scheduled show/dismiss alarms, notification clicks and locale changes,
 * which trigger token re-registration.
 */
public class PushInternalBroadcastReceiver extends BroadcastReceiver {

  public static final String ACTION_TIME_SHOW = "com.ralsadex.mibc.library.ACTION_TIME_SHOW";
  public static final String ACTION_TIME_DISMISS = "com.ralsadex.mibc.library.ACTION_TIME_DISMISS";
  public static final String ACTION_CLICK_FROM_NOTIFICATION = "ACTION_CLICK_FROM_NOTIFICATION";
  public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
  public static final String MESSAGE_ID = "message_id";

  private static final String TAG = PushInternalBroadcastReceiver.class.getSimpleName();

  @Override
  public void onReceive(final Context context, Intent intent) {
    // Null intents and intents with no action are ignored.
    if (intent == null) return;
    final String action = intent.getAction();
    if (TextUtils.isEmpty(action)) return;
    PLog.d(TAG, "receive action: %s ", action);
    switch (action) {
      case ACTION_TIME_SHOW:
        final Message message = intent.getParcelableExtra(EXTRA_MESSAGE);
        if (message == null) {
          // When the Parcelable extra is missing, it is looked up by the message ID in default
          // SharedPreferences, but only on API 24 and above.
          if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String msgId = intent.getStringExtra(MESSAGE_ID);
            PLog.d(TAG, "receive message is msgId %s  ", msgId);
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            // The stored value is JSON for a Message, keyed by the message ID; an empty value
            // means nothing was stored or it was already consumed.
            String filterString = sp.getString(msgId, "");
            if(TextUtils.isEmpty(filterString)){
              PLog.d(TAG, "receive message is null  ");
              return;
            }
            // The entry is removed before parsing, so a given ID is handled at most once, even if
            // the JSON turns out to be invalid.
            sp.edit().remove(msgId).apply();
            final Message filterRemoteMessage;
            try {
              filterRemoteMessage = new Gson().fromJson(filterString, Message.class);
              // Message handling runs on a new thread because onReceive runs on the main thread.
              new Thread() {
                @Override
                public void run() {
                  FCMHelper.handleMessage(context, filterRemoteMessage);
                }
              }.start();
            } catch (Exception e) {
              PLog.logException(e);
            }
          }
          return;
        }
        PLog.d(TAG, "receive message is %s  ", message.toString());

        new Thread() {
          @Override
          public void run() {
            FCMHelper.handleMessage(context, message);
          }
        }.start();

        break;
      case ACTION_TIME_DISMISS:
        // -11 is a sentinel for a missing ID; only a real ID cancels a notification.
        int id = intent.getIntExtra(MESSAGE_ID, -11);
        PLog.d(TAG, "receive DISMISS message is msgId %d  ", id);
        if (id != -11) {
          NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
          if (notificationManager != null) {
            notificationManager.cancel(id);
          }
        }
        break;
      case ACTION_CLICK_FROM_NOTIFICATION:
        Message m = intent.getParcelableExtra(EXTRA_MESSAGE);
        if (m != null) {
          PLog.d(TAG, "receive message is %s  ", m.toString());
          handleNotificationClick(context, m);
        }
        break;
      case Intent.ACTION_LOCALE_CHANGED:
        // Token work runs on a background thread because getToken blocks and onReceive runs on the
        // main thread.
        new Thread(
            new Runnable() {
              @Override
              public void run() {
                try {
                  // Re-registration happens only when the current language differs from the value
                  // saved in Settings.Global "push_lang".
                  if (!isPushLanguageCurrent(context)) {
                    try {
                      // getInstance throws if the default app is not yet initialized; it is
                      // initialized here on demand.
                      FirebaseApp.getInstance();
                    } catch (Exception e) {
                      FirebaseApp.initializeApp(context);
                    }
                    // Options from PushUtils take precedence; the default app's options are used
                    // only when that returns null.
                    FirebaseOptions firebaseOptions = PushUtils.getFirebaseOptions(context);
                    if (firebaseOptions == null) {
                      firebaseOptions = FirebaseApp.getInstance().getOptions();
                    }
                    String token =
                        FirebaseInstanceId.getInstance()
                            .getToken(firebaseOptions.getGcmSenderId(), "FCM");
                    PLog.d(TAG, "default token:%s", token);
                    if (!TextUtils.isEmpty(token)) {
                      registerRefreshedToken(token, firebaseOptions, context);
                    }
                  }
                } catch (Exception e) {
                  PLog.logException(e);
                }
              }
            })
            .start();
        break;
    }
  }

  /**
   * m.action selects the click behavior: 2 opens a URL, 1 starts the supplied activity intent, 5
   * opens WebActivity, and anything else does nothing.
   */
  private void handleNotificationClick(Context context, Message m) {
    PLog.d(TAG, "click  notification");
    switch (m.action) {
      case 2:
        // With nonWifiConfirm set and no Wi-Fi, a confirmation page is shown before the URL is
        // opened.
        if (m.nonWifiConfirm && !NetworkHelper.getInstance().isWifiConnected()) {
          openDataConsumptionPage(context, m.url);
        } else {
          openUrl(context, m.url);
        }
        break;
      case 1:
        try {
          if (m.startActivityIntent != null) {
            Intent target = m.startActivityIntent;
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(target,
                PackageManager.MATCH_DEFAULT_ONLY);
            // Only a resolvable, exported activity is started.
            if (resolveInfo != null && resolveInfo.activityInfo != null
                && resolveInfo.activityInfo.exported) {
              // URI grant flags are cleared so starting the intent cannot pass URI permissions on
              // to the target.
              target.setFlags(target.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                  | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                  | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                  | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
              target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              context.startActivity(target);
            }
          }
        } catch (Exception e) {
          PLog.logException(e);
        }
        break;
      case 5:
        Intent intent1 = new Intent(context, WebActivity.class);
        intent1.putExtra("title", m.title);
        intent1.putExtra("url", m.url);
        intent1.putExtra(PushInternalBroadcastReceiver.EXTRA_MESSAGE, m);
        // NEW_TASK is required to start an activity from a receiver's context.
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent1);
        break;
      default:
        break;
    }
  }

  private void openUrl(Context context, String url) {
    Uri uri = Uri.parse(url);
    if (TextUtils.isEmpty(uri.getScheme())) {
      uri = Uri.parse("http://" + url);
    }
    Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(browserIntent);
  }

  private void openDataConsumptionPage(Context context, String url) {
    Intent intent = new Intent(context, DataConsumptionActivity.class);
    int flag_add = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
    intent.addFlags(flag_add);
    intent.putExtra("url", url);
    //check if DataConsumptionActivity has been declared in AndroidManifest.xml
    ActivityInfo actInfo = intent.resolveActivityInfo(context.getPackageManager(), 0);
    if (actInfo != null) {
      context.startActivity(intent);
    } else {
      PLog.e(TAG, "have you declared DataConsumptionActivity in your AndroidManifest.xml?");
    }
  }

  private void registerRefreshedToken(String token, FirebaseOptions options, Context context) {
    PLog.d(TAG, "token refresh");

    FcmRegisterEntity entity = new FcmRegisterEntity.Builder().setToken(token)
        .setAppId(options.getApplicationId()).collectDeviceInfo(context).build();
    NetworkManager.getInstance().registerFcm(context, entity);
    // The language is saved only when WRITE_SECURE_SETTINGS is granted; without it,
    // isPushLanguageCurrent stays false and every locale change re-registers.
    if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_SECURE_SETTINGS")
        == PackageManager.PERMISSION_GRANTED) {
      Settings.Global.putString(context.getContentResolver(), "push_lang",
          Locale.getDefault().getLanguage());
    }
  }

  private boolean isPushLanguageCurrent(Context context) {
    String currentLanguage =
        Settings.Global.getString(context.getContentResolver(), "push_lang");
    // A missing setting reads as null, which never equals the language, so it counts as not
    // current.
    return TextUtils.equals(Locale.getDefault().getLanguage(), currentLanguage);
  }
}
