package support;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Context, logging and file reading of the mediation SDK's stat upload.
 */
public final class JsTagDecoder {
    public static volatile Context context;

    private JsTagDecoder() {
    }

    /** Logs message formatted with args (String.format) at debug level. */
    public static void log(String tag, String message, Object... args) {
        Log.d(tag, args.length == 0 ? message : String.format(message, args));
    }

    /** The file's text, or null when it cannot be read. */
    public static String readFile(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
