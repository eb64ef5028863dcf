package com.ralsadex.mibc.library.push;

import android.content.Context;
import android.content.Intent;

import java.net.URISyntaxException;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Reads a message from the JSON of the push's "data" field; its keys are the Message field names.
 * startActivityIntent is an intent URI ("intent:...#Intent;...;end"); without one, the message
 * opens the app's launch page.
 */
public class MessageFactory {

    public static Message create(Context context, JSONObject json) {
        Message message = new Message();
        message.id = json.optInt("id");
        message.action = json.optInt("action");
        message.messageType = json.optInt("messageType");
        message.title = json.optString("title");
        message.content = json.optString("content");
        message.url = json.optString("url", null);
        message.iconUrl = json.optString("iconUrl", null);
        message.imageUrl = json.optString("imageUrl", null);
        message.level = json.optString("level", null);
        message.startShowTime = json.optLong("startShowTime");
        message.endShowTime = json.optLong("endShowTime");
        message.isStartService = json.optBoolean("isStartService");
        message.startServiceIntent = json.optString("startServiceIntent", null);
        message.isStartBroadcast = json.optBoolean("isStartBroadcast");
        message.startBroadcastIntent = json.optString("startBroadcastIntent", null);
        message.clearable = json.optBoolean("clearable", true);
        message.showOnLockScreen = json.optBoolean("showOnLockScreen");
        message.ring = json.optBoolean("ring");
        message.vibrate = json.optBoolean("vibrate");
        message.nonWifiConfirm = json.optBoolean("nonWifiConfirm");
        JSONObject customData = json.optJSONObject("customData");
        if (customData != null) {
            for (Iterator<String> keys = customData.keys(); keys.hasNext(); ) {
                String key = keys.next();
                message.customData.put(key, customData.optString(key));
            }
        }
        String intentUri = json.optString("startActivityIntent", null);
        if (intentUri != null) {
            try {
                message.startActivityIntent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                message.startActivityIntent = null;
            }
        } else {
            message.startActivityIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        return message;
    }
}
