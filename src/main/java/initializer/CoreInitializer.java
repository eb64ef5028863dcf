package initializer;

import android.content.Context;

/**
 * Hands the application context, set by start, to the SDK's helpers.
 */
public class CoreInitializer implements Initializer {
    @Override
    public void initialize() {
        bindContext(jstag.JsTagDecoder.appContext);
    }

    public static void bindContext(Context context) {
        support.JsTagDecoder.context = context;
        t5.JsTagDecoder.appContext = context;
        sdktools.JsTagDecoder.appContext = context;
    }
}
