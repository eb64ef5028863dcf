package com.ralsadex.mibc.library.push.fcmwrapper;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.ralsadex.base.thread.ThreadPool;
import com.ralsadex.mibc.library.TclPusher;
import com.ralsadex.mibc.library.net.NetworkManager;
import com.ralsadex.mibc.library.stat.FcmRegisterEntity;
import com.ralsadex.mibc.library.utils.PLog;

public class FirebaseInstanceIdServiceWrapper extends FirebaseInstanceIdService {

  private static final String TAG = FirebaseInstanceIdServiceWrapper.class.getName();

  @Override
  public void onTokenRefresh() {
    // Get updated InstanceID token.
    try {
      // The base call runs before the token is read so the library's own refresh handling is not
      // skipped.
      super.onTokenRefresh();
      PLog.d(TAG, "donTokenRefresh");
      // FirebaseApp.getInstance() throws if no default app is initialized; the catch below only
      // logs that case.
      FirebaseOptions options = FirebaseApp.getInstance().getOptions();
      PLog.d(TAG, "FirebaseInstanceId getGcmSenderId: %s  ,  options getApplicationId = %s",
          options.getGcmSenderId(), options.getApplicationId());
      // The token is scoped to the sender ID from the default app's options with the "FCM" scope,
      // not the plain default token.
      String token = FirebaseInstanceId.getInstance().getToken(options.getGcmSenderId(),
          "FCM");
      PLog.d(TAG, "default token: %s ", token);

      // An empty or null token is never sent to the server.
      if (!TextUtils.isEmpty(token)) {
        registerToken(token, options.getApplicationId());
      }
    } catch (Exception e) {
      PLog.logException(e);
    }
  }

  /**
   * Registration runs on a pool thread so the network call and device info collection stay off
   * this callback's thread.
   */
  private void registerToken(final String token, final String appId) {
    PLog.d(TAG, "refresh  token : %s ", token);
    ThreadPool.execute(new Runnable() {
      @Override public void run() {
        Context context = TclPusher.getContext();
        // The context is read when the task runs; if TclPusher has no context yet, the token is
        // dropped without a retry.
        if (context != null) {
          FcmRegisterEntity entity = new FcmRegisterEntity.Builder().setToken(token).setAppId(appId).collectDeviceInfo(context).build();
          NetworkManager.getInstance().registerFcm(context, entity);
        }
      }
    });

  }
}
