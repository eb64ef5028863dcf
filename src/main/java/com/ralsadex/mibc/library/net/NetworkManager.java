package com.ralsadex.mibc.library.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralsadex.mibc.library.stat.FcmRegisterEntity;
import com.ralsadex.mibc.library.utils.PLog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The push library's calls to the network; they block, so they run off the main thread.
 */
public class NetworkManager {

    private static final String TAG = "NetworkManager";

    static final String registerUrl = "https://push-service.example/api/v1/fcm/register";

    private static final NetworkManager instance = new NetworkManager();

    public static NetworkManager getInstance() {
        return instance;
    }

    /**
     * Null when the image can't be loaded.
     */
    public Bitmap loadBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            PLog.logException(e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Posts the token with the device info to the push server; true when it answered 200.
     */
    public boolean registerFcm(Context context, FcmRegisterEntity entity) {
        HttpURLConnection connection = null;
        try {
            byte[] body = entity.toJson().getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(registerUrl).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            int code = connection.getResponseCode();
            PLog.d(TAG, "register fcm token: %d", code);
            return code == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            PLog.logException(e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
