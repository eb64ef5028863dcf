package oq;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.uc.browser.business.defaultbrowser.DefaultBrowserTopGuideTaskActivity;
import com.uc.framework.uac.impl.ContextHolder;

import errors.ErrorReporter;
import textutil.StringFormatter;
import theme.ColorResolver;

/**
 * The guides that help the user make this browser the default one. Setting up opens the system's
 * default-apps page with the step overlay (choose this browser, tap Always) on top of it.
 */
public final class GuideManager {
    private static final GuideManager sInstance = new GuideManager();

    public static GuideManager getInstance() {
        return sInstance;
    }

    public void onSetUpClicked() {
        Context context = ContextHolder.appContext;
        try {
            context.startActivity(new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            String[] steps = {StringFormatter.format(ColorResolver.getString(1341), ColorResolver.getString(1333)),
                    StringFormatter.format(ColorResolver.getString(1342), ColorResolver.getString(1334))};
            context.startActivity(new Intent(context, DefaultBrowserTopGuideTaskActivity.class)
                    .putExtra("key_step_str", steps).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
