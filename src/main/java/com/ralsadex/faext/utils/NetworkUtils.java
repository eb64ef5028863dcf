package com.ralsadex.faext.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.ralsadex.faext.R;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * The SDK's config as JSON. The remote config service can't be reached here, so this reads the
 * config's defaults (res/xml/remote_config_defaults: entry key/value pairs); null when they can't
 * be read.
 */
public class NetworkUtils {

    public static String fetchConfig(Context context) {
        JSONObject config = new JSONObject();
        XmlResourceParser parser = context.getResources().getXml(R.xml.remote_config_defaults);
        try {
            String key = null;
            String tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
                    config.put(key, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                }
            }
            return config.toString();
        } catch (Exception e) {
            return null;
        } finally {
            parser.close();
        }
    }
}
