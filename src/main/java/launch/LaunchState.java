package launch;

import android.content.Intent;

import mainframe.MainFrameHolder;

/**
 * How the browser was last brought to the front: by another app's link, or by the user from
 * the background; read by the launcher to tell real returns from repeated launches.
 */
public final class LaunchState {
    public static boolean fromExternal;
    public static boolean fromBackground;
    public static boolean skipNext;
    public static boolean initialized;
    /** Which launcher alias was used: 1 the media player alias, 2 the video alias. */
    public static int aliasKind;

    private LaunchState() {
    }

    /** A link from another app to view. */
    public static boolean isExternalView(Intent intent) {
        return Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null;
    }

    /** A start from the launcher icon. */
    public static boolean isInternalLaunch(Intent intent) {
        return Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_LAUNCHER);
    }

    /** The main frame is up, so warm-up work can start. */
    public static boolean isReady() {
        return MainFrameHolder.getInstance().started;
    }
}
