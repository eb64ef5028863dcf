package bridge;

import com.welvotro.sdk.ads.Interface.IAppController;

/**
 * Reaches the mediation SDK from the ad objects. It is looked up by name, so the ad objects
 * still work (without ads) when the mediation SDK is not in the app.
 */
public final class JsTagDecoder {
    private static final String APP_CONTROLLER = "com.ucweb.union.ads.app.AppController";

    private JsTagDecoder() {
    }

    /** The mediation SDK's controller, or null when the SDK is absent. */
    public static IAppController getAppController() {
        try {
            return (IAppController) Class.forName(APP_CONTROLLER).getMethod("instance").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
