// Stand-in for the web engine's icon reader: the bytes of an icon URL (file, content or http(s)), read
// with the platform's stream APIs; empty when it cannot be read.
package org.chromium.android_webview.webapp;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public final class IconEncoder {
    private IconEncoder() {
    }

    public static byte[] getIconBytes(Context context, String imgUrl) {
        try {
            Uri uri = Uri.parse(imgUrl);
            String scheme = uri.getScheme();
            InputStream in = "http".equals(scheme) || "https".equals(scheme)
                    ? new URL(imgUrl).openStream()
                    : context.getContentResolver().openInputStream(uri);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return out.toByteArray();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
