package com.ralsadex.mibc.common.library.ei;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ralsadex.mibc.common.library.utils.DeviceInfo;
import com.ralsadex.mibc.common.library.utils.EILog;
import com.ralsadex.mibc.common.library.utils.Md5Util;
import com.ralsadex.mibc.common.library.utils.PreferenceUtil;
import com.ralsadex.mibc.common.library.utils.SignUtil;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountManager2 {
    /**
     * Stays null until setContext is called; the singleton and every EiLoadTask it starts share
     * it.
     */
    private Context context;

    static final String baseUrl = " http://deviceid-service.example";
    static final String deviceIdUrl = baseUrl + "/api/v1/deviceId/get";
    /**
     * EiLoadTask compares its url with confirmUrl to decide whether a successful load also sets
     * the registration flag.
     */
    static final String confirmUrl = baseUrl + "/api/v1/deviceId/getConfirm";


    public static AccountManager2 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialised only on the first getInstance call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final AccountManager2 INSTANCE = new AccountManager2();
    }

    /**
     * Passes key as the single selection argument with a null selection and reads the value column
     * of the first row. It returns null when the cursor is null or empty or the query throws, and
     * the finally block closes any cursor it got.
     */
    private String queryAccountValue(String packageName, String key) {
        Cursor cursor = null;
        String value = null;
        try {
            Uri uri = Uri.parse("content://" + packageName + ".EIProvider/account");
            cursor = context.getContentResolver().query(uri, null,
                    null, new String[]{key}, null);
            if (cursor != null && cursor.getCount() != 0 && cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }

    /**
     * Fire-and-forget: callers never see the result directly, only through later reads of the
     * stored "ei" value.
     */
    private void loadEi(String method) {
        EILog.v("EIAccountManager", "loadEI : %s", method);
        new EiLoadTask(method).execute();
    }

    /**
     * Lookup order is the own provider, then each package from queryIntentActivities in the
     * returned order, stopping at the first non-empty value. A value found elsewhere is saved
     * locally so the next call ends at the first query. If nothing is found, "uuid" gets a fresh
     * random UUID that is also saved; any other key returns the last empty or null result.
     */
    private String getAccountId(String key) {
        String packageName = context.getPackageName();
        String accountId = queryAccountValue(packageName, key);
        if (TextUtils.isEmpty(accountId)) {
            // Resets an empty string from the own provider so the fallback search starts from
            // null.
            accountId = null;
            Intent intent = new Intent("com.ralsadex.mibc.common.library.Action");
            List<ResolveInfo> shareApps = context.getPackageManager().queryIntentActivities(intent, 0);
            EILog.i("EIAccountManager", "shareApps :%d ", shareApps.size());
            for (ResolveInfo resolveInfo : shareApps) {
                packageName = resolveInfo.activityInfo.packageName;
                EILog.i("EIAccountManager", "packageName :%s ", packageName);
                accountId = queryAccountValue(packageName, key);
                if (!TextUtils.isEmpty(accountId))
                    break;
            }
            if (TextUtils.isEmpty(accountId)) {
                if (key.equals("uuid")) {
                    accountId = UUID.randomUUID().toString();
                    EILog.i("EIAccountManager", "randomUUID :%s ", accountId);
                    saveAccount(key, accountId);
                }
            } else {
                saveAccount(key, accountId);
            }

            EILog.i("EIAccountManager", "key : %s ,  accountId :%s ", key, accountId);

            return accountId;
        } else {
            EILog.i("EIAccountManager", "key : %s ,  accountId :%s ", key, accountId);
        }
        return accountId;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Hands the pair to the own provider's insert. Exceptions are printed and swallowed, so a
     * failed save only means the value is looked up again next time, and for "uuid" a new random
     * value is generated.
     */
    private void saveAccount(String key, String accountId) {
        try {
            Uri uri = Uri.parse("content://" + context.getPackageName() + ".EIProvider/account");
            ContentValues values = new ContentValues();
            values.put("key", key);
            values.put("value", accountId);
            context.getContentResolver().insert(uri, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取ei
     */
    public String getEi() {

        // Returns "" while a load runs in the background; the caller has to call again later to
        // see the loaded value.
        String ei = getAccountId("ei");
        if (!TextUtils.isEmpty(ei)) {
            EILog.i("EIAccountManager", "ei :%s ", ei);
            return ei;
        } else {
            loadEi(deviceIdUrl);
            return "";
        }
    }


    /**
     * Does nothing once the flag is set. onPostExecute sets the flag only after the confirm
     * request returns a non-empty ei, so a failed request is retried on the next call.
     */
    public void registerEi() {
        if (PreferenceUtil.getBoolean(context, "register_ei_key", false)) {
            EILog.i("EIAccountManager", "registerEI true");
            return;
        }
        loadEi(confirmUrl);
    }

    /**
     * 获取 uuid
     */
    private static String uuid = "";

    /**
     * Caches in a static field across calls. getAccountId("uuid") either finds a value or
     * generates one, so after the first call the providers are not queried again.
     */
    private String getUuid() {
        EILog.i("EIAccountManager", "getUUID");
        if (TextUtils.isEmpty(uuid)) {
            uuid = getAccountId("uuid");
        } else {
            EILog.i("EIAccountManager", "_uuid :%s ", uuid);
        }
        return uuid;
    }

    /**
     * Runs buildUrl and the HTTP request in doInBackground and the save in onPostExecute. url
     * holds the endpoint chosen by loadEi.
     */
    private class EiLoadTask extends android.os.AsyncTask<Void, Void, String> {
        private String url;

        public EiLoadTask(String url) {
            this.url = url;
        }


        /**
         * Each non-empty value is appended to the query and added to param in the same order: si,
         * me, ad, se, mc, dto, pkg. sign is computed over exactly those values, so the query and
         * param must change together. Example: with no IMEI and no serial, the query is si, ad,
         * mc, dto, pkg, then sign over those five values.
         */
        private String buildUrl() {
            StringBuilder sb = new StringBuilder();
            List<String> param = new ArrayList<String>();

            // Runs on the task's background thread and may query several providers the first time.
            String uuid = getUuid();


            sb.append(url).append("?").append("si=").append(uuid);
            param.add(uuid);


            // IMEI, Android ID, serial and MAC are sent only as 32-character MD5 hex, while model
            // and package name go out as plain text.
            String imei = DeviceInfo.getImei(context);
            if (!TextUtils.isEmpty(imei)) {
                imei = Md5Util.md5Hex(imei);
                param.add(imei);
                sb.append("&").append("me=").append(imei);
            }

            String androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId)) {
                androidId = Md5Util.md5Hex(androidId);
                param.add(androidId);
                sb.append("&").append("ad=").append(androidId);
            }

            String serial = DeviceInfo.getSerial(context);
            if (!TextUtils.isEmpty(serial)) {
                serial = Md5Util.md5Hex(serial);
                param.add(serial);
                sb.append("&").append("se=").append(serial);
            }

            String mac = DeviceInfo.getMacAddress2(context);
            if (!TextUtils.isEmpty(mac)) {
                mac = Md5Util.md5Hex(mac);
                param.add(mac);
                sb.append("&").append("mc=").append(mac);
            }

            String model = Build.MODEL;
            if (!TextUtils.isEmpty(model)) {
                param.add(model);
                sb.append("&").append("dto=").append(model);
            }

            // 包名
            String packageName = context.getPackageName();
            if (!TextUtils.isEmpty(packageName)) {
                param.add(packageName);
                sb.append("&").append("pkg=").append(packageName);
            }

            // Copies the list into an array for SignUtil's varargs parameter.
            String[] sign = new String[param.size()];
            for (int i = 0; i < param.size(); i++) {
                sign[i] = param.get(i);
            }
            String sign0 = SignUtil.sign(sign);
            EILog.i("EIAccountManager", "load sign %s ", sign0);

            if (!TextUtils.isEmpty(sign0)) {
                sb.append("&").append("sign=").append(sign0);
            }
            EILog.i("EIAccountManager", "load ei url is %s", sb.toString());
            return sb.toString();
        }

        /**
         * Returns "" on a non-200 status, on a reply without data.ei, or on any exception, which
         * is logged only when the logger is in debug mode. Connect and read each time out after 5
         * s.
         */
        @Override
        protected String doInBackground(Void... params) {

            String ei = "";

            InputStream is = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(buildUrl());
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestProperty("Cache-Control", "no-cache");
                // 设置超时时间为5s
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);

                connection.setDoInput(true);
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                int code = connection.getResponseCode();
                EILog.i("EIAccountManager", "load ei status code is %d", code);

                switch (code) {
                    case 200:
                        is = connection.getInputStream();
                        JSONObject object = parseResponse(is);
                        EILog.i("EIAccountManager", "loadEI  result: %s ", object.toString());
                        // getJSONObject throws when "data" is missing or is not an object, and the
                        // catch below turns that into an empty result.
                        JSONObject data = object.getJSONObject("data");
                        if (data != null && data.has("ei")) {
                            ei = data.getString("ei");
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                EILog.printStackTrace(e);
            } finally {
                // Runs on every path, including exceptions, to release the stream and the
                // connection.
                closeQuietly(is);
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return ei;
        }

        /**
         * Runs on the main thread. Only a non-empty ei is saved, and only the confirm endpoint
         * also sets the register_ei_key flag.
         */
        @Override
        protected void onPostExecute(String ei) {
            super.onPostExecute(ei);
            EILog.i("EIAccountManager", "onPostExecute ei: %s ", ei);
            if (!TextUtils.isEmpty(ei) && context != null) {
                saveAccount( "ei", ei);
                if (url.equals(confirmUrl)) {
                    PreferenceUtil.putBoolean(context, "register_ei_key", true);
                }
            }
        }
    }

    /**
     * Reads to end of stream in 1024-byte chunks. toString decodes with the platform default
     * charset, which on Android is UTF-8.
     */
    private JSONObject parseResponse(InputStream is) throws IOException, JSONException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int count = 0;
        byte[] bytes = new byte[1024];
        while ((count = is.read(bytes)) != -1) {
            baos.write(bytes, 0, count);
        }

        String jsonString = baos.toString();
        baos.close();
        JSONObject object = new JSONObject(jsonString);
        return object;
    }

    /**
     * An IOException ends the loop, so closeables after the failing one are not closed; callers
     * here pass a single stream.
     */
    private void closeQuietly(Closeable... closeables) {
        try {
            for (Closeable closeable : closeables) {
                if (closeable != null) {
                    closeable.close();
                }
            }
        } catch (IOException e) {
            // do nothing
        }
    }

}
