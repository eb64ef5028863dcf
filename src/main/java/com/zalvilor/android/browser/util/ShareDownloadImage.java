/*
 * Downloads an image, writes it to a file at the external storage root, and opens the system share
 * chooser on a FileProvider URI for that file. downloadImage fetches and decodes the bitmap and
 * hands it to shareImage, which picks the file suffix with normalizeExtension. Failures are
 * reported by posting failMessage to the caller's Handler.
 */
package com.zalvilor.android.browser.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import androidx.core.content.FileProvider;

import com.zalvilor.android.browser.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ShareDownloadImage {

    private static ShareDownloadImage instance = null;
    /**
     * The message the caller's Handler receives on each failure path of downloadImage.
     */
    private final int failMessage = 0x6d;
    private static String[] imageExtensions =  {"jpg", "jpeg", "bmp", "png", "webp", "gif", "tiff", "svg", "dxf",
            "pcx", "emf", "wmf", "eps", "tga"};

    public static ShareDownloadImage getInstance() {
        if (instance == null) {
            instance = new ShareDownloadImage();
        }
        return instance;
    }

    /**
     * Blocks on network I/O with 5000 ms connect and read timeouts, so it must run off the main
     * thread. Only a 200 response is decoded and shared. A null result from decodeStream makes
     * shareImage throw, and the generic catch then posts failMessage.
     */
    public Bitmap downloadImage(String url, Context context, Handler mHandler) {
        HttpURLConnection conn = null;
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            URL mUrl = new URL(url);
            conn = (HttpURLConnection)mUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(5000);
            conn.connect();
            if (conn.getResponseCode() == 200) {
                is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                shareImage(bitmap, context, url);
            } else {
                mHandler.sendEmptyMessage(failMessage);
            }
        } catch (MalformedURLException e) {
            mHandler.sendEmptyMessage(failMessage);
            e.printStackTrace();
        } catch (IOException e) {
            mHandler.sendEmptyMessage(failMessage);
            e.printStackTrace();
        } catch (Exception e) {
            mHandler.sendEmptyMessage(failMessage);
            e.printStackTrace();
        } finally {
            // If no stream was opened, because of a non-200 response or an early exception, the
            // result is forced to null.
            if(is == null) {
                bitmap = null;
            }
        }
        return bitmap;
    }

    static void shareImage(Bitmap bitmap,Context context,String url) {
        // Takes everything after the last '.', or the whole URL if it has none. For example,
        // ".../a.PNG?x=1" gives "png?x=1", which normalizeExtension turns into "png".
        String imgSuffix = url.substring(url.lastIndexOf(".") + 1).trim().toLowerCase();
        String imgFileSuffix = normalizeExtension(imgSuffix);
        // The file name is fixed, so each share overwrites the previous file.
        String imgSharePath = Environment.getExternalStorageDirectory().getPath()+"/SHAREPRICTURE."+imgFileSuffix;
        File imageFile = new File(imgSharePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // If the file could not be opened, fos is null and the calls below throw, which
        // downloadImage catches.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        try {
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match a declared FileProvider whose paths cover this file, or
        // getUriForFile throws IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(context, "com.zalvilor.android.browser.fileProvider", imageFile);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        try {
            context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.choosertitle_sharevia)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks entries in list order. An exact match returns the input as given; otherwise the first
     * entry the input contains is returned, e.g. "gifv" gives "gif". Anything else, such as
     * "html", falls back to "jpg".
     */
    static String normalizeExtension(String ext) {
        String formatStr = ext.toLowerCase();
        for (String mExt : imageExtensions) {
            if (formatStr.equals(mExt)) {
                return ext;
            }
            if (formatStr.contains(mExt)) {
                return mExt;
            }
        }
        return "jpg";
    }
}
