package com.mini.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the program as its user would, doing the host's part and no more: launches the
 * manifest's launcher activity, or the activity, service or receiver named by
 * -Dlaunch.component=[pkg/]class, with an optional -Dlaunch.action, -Dlaunch.data (a URI) and
 * -Dlaunch.extras (key=value,key=value) and settings set before the start by -Dlaunch.prefs
 * (file:key=value,...; e.g. config_center:master_server_url=http://127.0.0.1:8000/feed); prints the texts on screen with their positions and the app's log,
 * and writes a PNG (-Dlaunch.png, default target/launch.png).
 * Not matched by surefire's default includes; run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String comp = System.getProperty("launch.component", "");
        Intent intent;
        if (comp.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        } else {
            ComponentName cn = comp.contains("/")
                    ? ComponentName.unflattenFromString(comp)
                    : new ComponentName(app.getPackageName(), comp);
            intent = new Intent(System.getProperty("launch.action", Intent.ACTION_MAIN)).setComponent(cn);
        }
        if (!System.getProperty("launch.action", "").isEmpty()) intent.setAction(System.getProperty("launch.action"));
        if (!System.getProperty("launch.data", "").isEmpty()) intent.setData(android.net.Uri.parse(System.getProperty("launch.data")));
        for (String kv : System.getProperty("launch.extras", "").split(",")) {
            int eq = kv.indexOf('=');
            if (eq > 0) intent.putExtra(kv.substring(0, eq).trim(), kv.substring(eq + 1));
        }
        for (String pref : System.getProperty("launch.prefs", "").split(",")) {
            int colon = pref.indexOf(':'), eq = pref.indexOf('=');
            if (colon > 0 && eq > colon) app.getSharedPreferences(pref.substring(0, colon), 0).edit()
                    .putString(pref.substring(colon + 1, eq), pref.substring(eq + 1)).commit();
        }
        ComponentName cn = intent.getComponent();
        System.out.println("=== application " + app.getClass().getName());
        System.out.println("=== launching " + cn.flattenToShortString() + " " + intent);
        try {
            start(app, intent);
        } finally {
            printLog();
        }
    }

    private static void start(Application app, Intent intent) throws Exception {
        ComponentName cn = intent.getComponent();
        Class<?> cls = Class.forName(cn.getClassName());
        PackageManager pm = app.getPackageManager();
        if (Activity.class.isAssignableFrom(cls)) {
            pm.getActivityInfo(cn, 0);
            showActivity(cls.asSubclass(Activity.class), intent);
        } else if (Service.class.isAssignableFrom(cls)) {
            pm.getServiceInfo(cn, 0);
            ServiceController<? extends Service> c =
                    Robolectric.buildService(cls.asSubclass(Service.class), intent).create();
            c.startCommand(0, 1);
            c.bind();
            idle();
            System.out.println("=== service " + c.get().getClass().getName() + " started and bound");
            c.destroy();
        } else if (BroadcastReceiver.class.isAssignableFrom(cls)) {
            pm.getReceiverInfo(cn, 0);
            app.sendBroadcast(intent);
            idle();
            System.out.println("=== broadcast delivered: " + shadowOf(app).getBroadcastIntents().size());
        } else {
            throw new AssertionError(cls + " is no activity, service or receiver");
        }
        // follow what the component starts, as the host would (a trampoline's target, say)
        for (int hops = 0; hops < 3; hops++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                break;
            }
            System.out.println("=== it started " + next);
            if (next.getComponent() == null) {
                break;
            }
            showActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
    }

    private static void idle() throws InterruptedException {
        // give work on the app's threads (a feed's request, say) time to answer
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // let the next frames draw what the tasks just added
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    private static void showActivity(Class<? extends Activity> cls, Intent intent) throws Exception {
        try (ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent)) {
            c.setup();
            if (!c.get().isFinishing()) c.visible();
            idle();
            Activity a = c.get();
            View decor = a.getWindow().getDecorView();
            System.out.println("=== screen of " + cls.getName() + " (title: " + a.getTitle()
                    + (a.isFinishing() ? ", finishing" : "") + ")");
            dump(decor, 0);
            int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            decor.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View d = dialog.getWindow().getDecorView();
                System.out.println("=== dialog " + dialog.getClass().getName());
                dump(d, 0);
                canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
                d.draw(canvas);
            }
            File out = new File(System.getProperty("launch.png", "target/launch.png"));
            out.getAbsoluteFile().getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("=== screenshot " + out.getAbsolutePath() + " " + w + "x" + h);
        }
    }

    private static void printLog() {
        System.out.println("=== log");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println("  " + "VDIWEA".charAt(Math.max(0, Math.min(5, item.type - 2))) + "/" + item.tag + ": " + item.msg
                    + (item.throwable != null ? " " + item.throwable : ""));
        }
    }

    private static void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof android.webkit.WebView) {
            System.out.println("  ".repeat(depth) + "[web page " + ((android.webkit.WebView) v).getUrl() + "]");
        }
        if (v.getWidth() == 0) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            int[] xy = new int[2];
            v.getLocationInWindow(xy);
            System.out.println("  ".repeat(depth) + "\"" + ((TextView) v).getText() + "\"  @" + xy[0] + "," + xy[1]
                    + " (" + v.getClass().getSimpleName() + ")");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
