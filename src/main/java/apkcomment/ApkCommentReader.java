package apkcomment;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Reads the comment of the installed APK's zip file, where a distribution channel can leave a
 * hint for the app.
 */
public final class ApkCommentReader {
    private ApkCommentReader() {
    }

    /** The comment, or null when the APK has none or cannot be read. */
    public static String readComment(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            return apk.getComment();
        } catch (IOException e) {
            return null;
        }
    }
}
