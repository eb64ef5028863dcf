// Stand-in for the web engine's web app installer: builds the web app's launch intent off the UI thread,
// pins it, registers the web app and tells native code (absent here) that its data is stored.
package org.chromium.android_webview.webapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import org.chromium.content.browser.ContentViewCore;

public final class WebappInstaller extends AsyncTask<Void, Void, Void> {
    private final String mScope, mUrl, mId, mName, mShortName, mEncodedIcon, mTitle;
    private final Bitmap mIcon;
    private final int mDisplayMode, mOrientation;
    private final long mThemeColor, mBackgroundColor, mCallbackPointer;

    public WebappInstaller(String scope, String url, String id, String name, String shortName, Bitmap icon,
            int displayMode, int orientation, long themeColor, long backgroundColor, String encodedIcon,
            Context context, int source, String title, long callbackPointer, ContentViewCore view) {
        mScope = scope;
        mUrl = url;
        mId = id;
        mName = name;
        mShortName = shortName;
        mIcon = icon;
        mDisplayMode = displayMode;
        mOrientation = orientation;
        mThemeColor = themeColor;
        mBackgroundColor = backgroundColor;
        mEncodedIcon = encodedIcon;
        mTitle = title;
        mCallbackPointer = callbackPointer;
    }

    @Override
    protected Void doInBackground(Void... params) {
        AwShortcutHelper.setLastWebappName(mName);
        android.content.Intent intent = AwShortcutHelper.createShortcutIntent(mId,
                AwShortcutHelper.ShortcutIntents.getWebappAction(), mUrl, mScope, mName, mShortName, mIcon,
                mDisplayMode, mOrientation, mThemeColor, mBackgroundColor, mEncodedIcon == null);
        AwShortcutHelper.ShortcutIntents.installShortcut(mTitle, mIcon, intent);
        AwShortcutHelper.storeWebappData(mId, mUrl);
        try {
            AwShortcutHelper.notifyWebappDataStored(mCallbackPointer);
        } catch (UnsatisfiedLinkError e) {
            Log.w("WebappInstaller", "native side of the web engine is not loaded");
        }
        return null;
    }
}
