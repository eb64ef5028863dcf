package browsersafemode;

import android.content.Context;

import java.io.File;

import fileutil.IoFileUtils;
import safemodelistener.DefaultSafeModeListener;

/**
 * The browser's recovery: the default one, and from level 1 on also the statistics that were
 * being written when the crashes happened.
 */
public class BrowserSafeModeListener extends DefaultSafeModeListener {
    @Override
    public void onRecover(Context context, int level) {
        super.onRecover(context, level);
        if (level >= 1) {
            IoFileUtils.deleteFile(new File(context.getApplicationInfo().dataDir, "dws"));
        }
    }
}
