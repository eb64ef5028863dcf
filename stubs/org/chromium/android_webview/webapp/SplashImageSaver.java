// Stand-in for the web engine's splash image store: writes the web app's splash image as
// files/webapp_splash/<id>.png.
package org.chromium.android_webview.webapp;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.chromium.base.ContextUtils;

public final class SplashImageSaver extends AsyncTask<Void, Void, Void> {
    private final Bitmap mImage;
    private final String mId;

    public SplashImageSaver(Bitmap image, WebappInfo info, String id) {
        mImage = image;
        mId = id;
    }

    @Override
    protected Void doInBackground(Void... params) {
        File dir = new File(ContextUtils.getApplicationContext().getFilesDir(), "webapp_splash");
        if (mImage == null || (!dir.isDirectory() && !dir.mkdirs())) return null;
        try (FileOutputStream out = new FileOutputStream(new File(dir, mId + ".png"))) {
            mImage.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // not saved; the splash falls back to the icon
        }
        return null;
    }
}
