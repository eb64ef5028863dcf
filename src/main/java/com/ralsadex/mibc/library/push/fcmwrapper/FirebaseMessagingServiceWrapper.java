package com.ralsadex.mibc.library.push.fcmwrapper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ralsadex.mibc.library.TclPusher;
import com.ralsadex.mibc.library.push.FCMHelper;
import com.ralsadex.mibc.library.utils.PLog;

public class FirebaseMessagingServiceWrapper extends FirebaseMessagingService {


  private static final String TAG = FirebaseMessagingServiceWrapper.class.getName();

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public void onMessageReceived(RemoteMessage message) {
    // The base call runs first; all handling below works only on the data payload.
    super.onMessageReceived(message);

    PLog.d(TAG, "FCM onMessageReceived");
    if (message == null) {
      PLog.e(TAG, "FCM onMessageReceived is null");
    } else {
      // The full message dump is built only in debug mode, so release builds skip the string work.
      if (TclPusher.debug) {
        String messageString = "to:" + message.getTo() + "\n"
            + "from:" + message.getFrom() + "\n"
            + "messageId:" + message.getMessageId() + "\n"
            + "messageType:" + message.getMessageType() + "\n"
            + "sendTime:" + message.getSentTime() + "\n"
            + "ttl:" + message.getTtl() + "\n"
            + "collapseKey:" + message.getCollapseKey() + "\n"
            + "data:" + message.getData() + "\n";

        PLog.d(TAG, "receive message:   %s ", messageString);
      }
      // A message with no data map is logged and dropped.
      if (message.getData().size() <= 0) {
        PLog.e(TAG, "FCM Message data payload data is empty");
      } else {
        // Only the value under the "data" key is passed on; other keys in the data map are
        // ignored, and a missing key passes null.
        FCMHelper.handleRawMessage(getApplicationContext(), message.getData().get("data"));
      }

    }
  }

}
