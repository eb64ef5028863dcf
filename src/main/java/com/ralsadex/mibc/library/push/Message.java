package com.ralsadex.mibc.library.push;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.URISyntaxException;

import java.util.HashMap;
import java.util.Map;

/**
 * One push message. action: 0 custom broadcast, 1 open the app (startActivityIntent), 2 open url,
 * 4 start a service or broadcast, 5 open url in WebActivity. messageType: 1 big text, 2 big
 * picture, 3 full screen. Show times are epoch milliseconds; 0 shows at once.
 */
public class Message implements Parcelable {

    public int id;
    public int action;
    public int messageType;
    public String title;
    public String content;
    public String url;
    public String iconUrl;
    public String imageUrl;
    public String level;
    public long startShowTime;
    public long endShowTime;
    /**
     * Kept in JSON (a message waiting for its show time) as its intent URI.
     */
    @JsonAdapter(IntentUriAdapter.class)
    public Intent startActivityIntent;
    public boolean isStartService;
    public String startServiceIntent;
    public boolean isStartBroadcast;
    public String startBroadcastIntent;
    public Map<String, String> customData = new HashMap<>();
    public boolean clearable = true;
    public boolean showOnLockScreen;
    public boolean ring;
    public boolean vibrate;
    public boolean nonWifiConfirm;

    public Message() {
    }

    protected Message(Parcel in) {
        id = in.readInt();
        action = in.readInt();
        messageType = in.readInt();
        title = in.readString();
        content = in.readString();
        url = in.readString();
        iconUrl = in.readString();
        imageUrl = in.readString();
        level = in.readString();
        startShowTime = in.readLong();
        endShowTime = in.readLong();
        startActivityIntent = in.readParcelable(Intent.class.getClassLoader());
        isStartService = in.readInt() != 0;
        startServiceIntent = in.readString();
        isStartBroadcast = in.readInt() != 0;
        startBroadcastIntent = in.readString();
        in.readMap(customData, String.class.getClassLoader());
        clearable = in.readInt() != 0;
        showOnLockScreen = in.readInt() != 0;
        ring = in.readInt() != 0;
        vibrate = in.readInt() != 0;
        nonWifiConfirm = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(action);
        dest.writeInt(messageType);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(url);
        dest.writeString(iconUrl);
        dest.writeString(imageUrl);
        dest.writeString(level);
        dest.writeLong(startShowTime);
        dest.writeLong(endShowTime);
        dest.writeParcelable(startActivityIntent, flags);
        dest.writeInt(isStartService ? 1 : 0);
        dest.writeString(startServiceIntent);
        dest.writeInt(isStartBroadcast ? 1 : 0);
        dest.writeString(startBroadcastIntent);
        dest.writeMap(customData);
        dest.writeInt(clearable ? 1 : 0);
        dest.writeInt(showOnLockScreen ? 1 : 0);
        dest.writeInt(ring ? 1 : 0);
        dest.writeInt(vibrate ? 1 : 0);
        dest.writeInt(nonWifiConfirm ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    @Override
    public String toString() {
        return "Message{id=" + id + ", action=" + action + ", messageType=" + messageType + ", title='" + title
                + "', content='" + content + "', url='" + url + "', startShowTime=" + startShowTime
                + ", endShowTime=" + endShowTime + ", startActivityIntent=" + startActivityIntent + "}";
    }

    public static class IntentUriAdapter extends TypeAdapter<Intent> {
        @Override
        public void write(JsonWriter out, Intent intent) throws IOException {
            if (intent == null) {
                out.nullValue();
            } else {
                out.value(intent.toUri(Intent.URI_INTENT_SCHEME));
            }
        }

        @Override
        public Intent read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            try {
                return Intent.parseUri(in.nextString(), Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                return null;
            }
        }
    }
}
