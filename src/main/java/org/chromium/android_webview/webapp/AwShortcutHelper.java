/*
 * Builds and installs home-screen shortcuts and web-app launch intents, and answers native-code
 * queries about icon sizes, generated icons, scopes and install state. The @CalledByNative entry
 * points addShortcut and addWebapp hand off either to ShortcutIntents.installShortcut or to a
 * WebappInstaller run on the thread pool, while the icon helpers size or draw bitmaps against the
 * launcher's large icon size. Install state and launcher permission come from ShortcutBridge when
 * it reports itself available. Otherwise they come from finding the running home launcher,
 * deriving its favorites content URI and scanning its rows. Static fields cache the webapp action
 * string, the last webapp name and whether add-to-home broadcasts are supported.
 */
package org.chromium.android_webview.webapp;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.chromium.base.ContextUtils;
import org.chromium.base.ResourceProvider;
import org.chromium.base.ThreadUtils;
import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.annotations.JNINamespace;
import org.chromium.content.browser.ContentViewCore;

/**
 * Manages the addition of homescreen shortcuts to the Android Launcher.
 */
@JNINamespace("android_webview::uc")
public class AwShortcutHelper {
    /**
     * Filled lazily by queryLauncherWebapp from ShortcutIntents.getWebappAction whenever it is
     * empty; package-visible, so other classes in the package can preset it.
     */
    static String sWebappAction;

    /**
     * Written only by setLastWebappName and read only by getLastWebappName within this class.
     */
    private static String sLastWebappName;
    /**
     * Returned by getIntentFactory; every method of ShortcutIntents is static, so the instance
     * carries no state of its own.
     */
    private static ShortcutIntents sIntentFactory = new ShortcutIntents();

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 48 dp at density 1.33 is
     * 63.84 + 0.5 = 64.34, giving 64; with a null context the system resources supply the density.
     */
    private static int dpToPx(Context context, float dp) {
        Resources res;
        if (context != null) {
            res = context.getResources();
        } else {
            res = Resources.getSystem();
        }
        return (int) (dp * res.getDisplayMetrics().density + 0.5f);
    }

    /**
     * Packs all web-app metadata into one Intent with the caller's action; the shortcut version
     * extra is fixed at 2, and a null icon is stored as the empty string returned by
     * bitmapToBase64.
     */
    public static Intent createShortcutIntent(String id, String action, String url, String scope, String name,
            String shortName, Bitmap icon, int displayMode, int orientation, long themeColor,
            long backgroundColor, boolean isIconGenerated) {
        // Callers must run this off the UI thread, because the icon is PNG-compressed on the
        // calling thread.
        assert !ThreadUtils.runningOnUiThread();

        String encodedIcon = bitmapToBase64(icon);

        Intent shortcutIntent = new Intent();
        shortcutIntent.setAction(action)
                .putExtra("com.uc.browser.webapp_id", id)
                .putExtra("com.uc.browser.webapp_url", url)
                .putExtra("com.uc.browser.webapp_scope", scope)
                .putExtra("com.uc.browser.webapp_name", name)
                .putExtra("com.uc.browser.webapp_short_name", shortName)
                .putExtra("com.uc.browser.webapp_icon", encodedIcon)
                .putExtra("com.uc.browser.webapp_shortcut_version", 2)
                .putExtra("com.uc.browser.webapp_display_mode", displayMode)
                .putExtra("org.chromium.content_public.common.orientation", orientation)
                .putExtra("com.uc.browser.theme_color", themeColor)
                .putExtra("com.uc.browser.background_color", backgroundColor)
                .putExtra("com.uc.browser.is_icon_generated", isIconGenerated);
        return shortcutIntent;
    }

    /**
     * Base64.DEFAULT inserts line breaks into the output, so the encoded string spans several
     * lines for any sizeable icon.
     */
    public static String encodeIcon(Context ctx, String imgUrl) {
        byte[] icon = IconEncoder.getIconBytes(ctx, imgUrl);
        String encodedIcon = Base64.encodeToString(icon, Base64.DEFAULT);
        return encodedIcon;
    }

    /**
     * Fetches the list of running activities and returns the matching package from the stack.
     * If more than one package matches it chooses the most recent/highest package.
     */
    private static String findFirstRunningPackage(Context context, List<String> packages) {
        // Missing input gives null, the same result as finding no running match.
        if (context == null || packages == null || packages.isEmpty()) {
            return null;
        }

        String foundPackage = null;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningTasks returns at most 100 tasks, most recent first, so a smaller index
            // means a more recently used task.
            final List<ActivityManager.RunningTaskInfo> recentTasks = am.getRunningTasks(100);

            // Holds the index of the best match so far, or -1 while nothing has matched.
            int highestPosition = -1;
            // for every available package, check every task if there is a match.
            for (String packageName : packages) {
                int position = 0;
                for (final ActivityManager.RunningTaskInfo task : recentTasks) {
                    // Both the top and base activity must belong to the package, so only a task
                    // owned entirely by that launcher counts.
                    if (task.topActivity.getPackageName().equals(packageName)
                            && task.baseActivity.getPackageName().equals(packageName)) {
                        // A later package replaces the current choice only if it matches at a
                        // strictly smaller index, e.g. A at 3 then B at 1 picks B, but B at 5
                        // keeps A; a duplicate package name matches at the same index and is
                        // skipped.
                        if (highestPosition != -1 && position >= highestPosition) break;
                        foundPackage = packageName;
                        highestPosition = position;
                        break;
                    }
                    position++;
                }
            }
        } catch (Exception e) {
        }
        // Any exception during the scan ends it, and whatever package had matched so far is
        // returned, possibly null.
        return foundPackage;
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        // A null bitmap yields the empty string rather than null, so callers can always put the
        // result into an extra.
        if (bitmap == null) return "";

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        String encodedIcon = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        return encodedIcon;
    }

    /**
     * Returns its argument unchanged so the call can be used inside an expression.
     */
    public static String setLastWebappName(String appName) {
        sLastWebappName = appName;
        return appName;
    }

    public static ShortcutIntents getIntentFactory() {
        return sIntentFactory;
    }

    public static final class ShortcutIntents {
        /**
         * Builds the package-specific action, e.g. package x.y gives
         * "x.y.webapps.ACTION_START_WEBAPP"; without an application context a fixed fallback
         * string is returned instead.
         */
        public static String getWebappAction() {
            return ContextUtils.getApplicationContext() == null
                ? "Intent.ACTION_VIEW"
                : ContextUtils.getApplicationContext().getPackageName() + ".webapps"
                        + ".ACTION_START_WEBAPP";
        }

        /**
         * When ShortcutBridge is available it installs the shortcut directly and nothing is
         * posted. Otherwise a legacy install intent is built and posted to the UI thread through
         * an IntentPoster that also receives the bridge instance.
         */
        public static void installShortcut(String title, Bitmap icon, Intent shortcutIntent) {
            ShortcutBridge bridge = ShortcutBridge.getInstance();

            if (ShortcutBridge.isAvailable()) {
                ShortcutBridge.installShortcut(title, icon, shortcutIntent);
                return;
            }

            Intent intent = ShortcutBridge.createInstallIntent(title, icon, shortcutIntent);
            ThreadUtils.postOnUiThread(new IntentPoster(bridge, intent));
        }
    }

    /**
     * known says whether the state could be determined; installed is meaningful only when known is
     * true, and both start false.
     */
    public static final class ShortcutStatus {
        public boolean known = false;
        public boolean installed = false;
    }

    /**
     * Returns whether the app has shortcut permission.
     */
    public static ShortcutPermissions.PermissionResult queryLauncherPermission(Context ctx) {
        // The result starts at its defaults and is returned unchanged on every early exit.
        ShortcutPermissions.PermissionResult result = new ShortcutPermissions.PermissionResult();
        if (ctx == null) return result;

        // Uses the same launcher lookup as queryLauncherWebapp: the home launchers are matched
        // against running tasks, and the most recent one wins.
        List<String> homePackageNames = getHomeLauncherPackages(ctx);
        String launcherPackage = findFirstRunningPackage(ctx, homePackageNames);
        if (launcherPackage == null) return result;

        Uri uri = getLauncherFavoritesUri(launcherPackage);
        ContentResolver cr = ctx.getContentResolver();
        Cursor cur = null;

        try {
            cur = cr.query(uri, null, null, null, null);
            // A null or empty cursor leaves the result at its defaults.
            if (cur == null || !cur.moveToFirst()) return result;

            int iPermission = cur.getColumnIndex("shortcutPermission");
            // Launchers whose favorites table lacks a shortcutPermission column leave the result
            // unset, with found still false.
            if (iPermission < 0) return result;

            int iIntent = cur.getColumnIndex("intent");
            // Rows whose intent string contains this app's package followed by "/" are treated as
            // this app's shortcuts; the first such row alone decides the result.
            final String intentPrefix = ctx.getPackageName() + "/";
            do {
                String intent = cur.getString(iIntent);
                if (intent != null && intent.contains(intentPrefix)) {
                    result.found = true;
                    // granted is true only when the column holds exactly the string "16".
                    result.granted = "16".equals(cur.getString(iPermission));
                    return result;
                }
            } while (cur.moveToNext());
        } catch (Exception ex) {
            // The exception text is recorded through AwShortcutInfoStorage before the default or
            // partial result is returned.
            AwShortcutInfoStorage.recordUrlEvent(ex.toString());
            if (cur != null) {
                cur.close();
            }
        } finally {
            closeCursor(cur);
        }

        return result;
    }

    /**
     * Notifies native code that the web app data has been stored.
     */
    public static void notifyWebappDataStored(long tag) {
        // The tag is passed to native code as its callback pointer.
        nativeOnWebappDataStored(tag);
    }

    /**
     * Close null-able cursor in catch-block safe.
     */
    private static void closeCursor(Cursor cursor) {
        // Any exception thrown while closing is swallowed, so this can run from finally blocks
        // without masking the original outcome.
        try {
            if (cursor != null) cursor.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Store information about a web app in the web app registry service.
     * @param id The id of the web app.
     * @param url The URL for the web app.
     */
    public static void storeWebappData(String id, String url) {
        // The registry instance is obtained before the static register call, and the banner-closed
        // record is written after registration.
        WebappRegistry.getInstance();
        WebappRegistry.register(id);
        AwShortcutInfoStorage.recordBannerClosed(id, url);
    }

    @CalledByNative
    private static void addShortcut(ContentViewCore view, String id, String url, String title,
                                    Bitmap favicon, int source) {
        // Requires an application context, because its package name is used to target the intent.
        Context context = ContextUtils.getApplicationContext();
        // The shortcut opens the page URL through ACTION_VIEW with this app as the only target;
        // the id and source extras travel with it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("REUSE_URL_MATCHING_TAB_ELSE_NEW_TAB", true);
        intent.putExtra("com.uc.browser.webapp_id", id);
        intent.putExtra("com.uc.browser.webapp_source", source);
        intent.setPackage(context.getPackageName());

        // The title is installed as given; buildShortcutTitle's localized form is used only in the
        // next step.
        ShortcutIntents.installShortcut(title, favicon, intent);
        view.a(buildShortcutTitle(title));
    }

    @CalledByNative
    private static void addWebapp(ContentViewCore view, String id, String url, String scope, String title,
                                  String name, String shortName, String encodedIcon, Bitmap icon,
                                  int displayMode, int orientation, int source, long themeColor,
                                  long backgroundColor, long callbackPointer) {
        // Installation runs on the thread-pool executor, so this returns immediately;
        // callbackPointer and view are passed unchanged to the WebappInstaller.
        Context context = ContextUtils.getApplicationContext();
        (new WebappInstaller(scope, url, id, name, shortName, icon, displayMode,
                             orientation, themeColor, backgroundColor,
                             encodedIcon, context, source, title, callbackPointer, view))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static String getLastWebappName() {
        return sLastWebappName;
    }

    /**
     * Public access to the localized "##"-template title built by buildShortcutTitle.
     */
    public static String getShortcutTitle(String webAppTitle) {
        return buildShortcutTitle(webAppTitle);
    }

    /**
     * Gets the list of Home Launcher Package names currently installed.
     */
    private static List<String> getHomeLauncherPackages(Context context) {
        // Returns null both when no home activity exists and when the query throws, and never an
        // empty list, so callers need only a null check.
        try {
            PackageManager pm = context.getPackageManager();
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);

            // Search for all activities that can handle Intent.ACTION_MAIN and Intent.CATEGORY_HOME
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(homeIntent, 0);
            List<String> packages = null;
            if (resolveInfos.size() != 0) {
                packages = new ArrayList<String>();
            } else {
                // No Launchers installed, return null
                return null;
            }

            // A package offering several home activities appears more than once;
            // findFirstRunningPackage tolerates such duplicates.
            for (int i = 0, n = resolveInfos.size(); i < n; i++) {
                ResolveInfo launcherInfo = resolveInfos.get(i);
                packages.add(launcherInfo.activityInfo.packageName);
            }

            return packages;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Query whether an webapp is shortcut.
     */
    public static ShortcutStatus queryWebappState(Context ctx, String url) {
        // The bridge answer is used whenever the bridge is available; a null answer leaves known
        // false instead of falling back to the launcher scan.
        if (ShortcutBridge.isAvailable()) {
            ShortcutStatus result = new ShortcutStatus();
            Boolean installed = ShortcutBridge.isShortcutInstalled(url, "com.uc.browser.webapp_url");
            if (installed != null) {
                result.installed = installed.booleanValue();
                result.known = true;
            }
            return result;
        }

        return queryLauncherWebapp(ctx, url);
    }

    private static String buildShortcutTitle(String webAppTitle) {
        // The localized template contains "##" as the title placeholder, e.g. "Add ## here" with
        // title Foo gives "Add Foo here"; an empty template gives "", and a null title makes
        // String.replace throw NullPointerException.
        String suffixQuoted = ResourceProvider.getInstance().getLocalizedString(33049);
        if (TextUtils.isEmpty(suffixQuoted)) return "";

        return suffixQuoted.replace("##", webAppTitle);
    }

    /**
     * Query whether an webapp is shortcut.
     */
    private static ShortcutStatus queryLauncherWebapp(Context ctx, String url) {
        // Every early return leaves known false, meaning the launcher could not be consulted.
        ShortcutStatus status = new ShortcutStatus();
        if (ctx == null) return status;

        List<String> homePackageNames = getHomeLauncherPackages(ctx);
        String launcherPackage = findFirstRunningPackage(ctx, homePackageNames);
        if (launcherPackage == null) return status;

        Uri uri = getLauncherFavoritesUri(launcherPackage);
        ContentResolver cr = ctx.getContentResolver();
        // The action string is computed once and reused, since each row must contain it to count
        // as a web-app shortcut.
        if (TextUtils.isEmpty(sWebappAction)) {
            sWebappAction = ShortcutIntents.getWebappAction();
        }

        Cursor cur = null;
        try {
            cur = cr.query(uri, null, null, null, null);
            // A null or empty cursor returns with known still false.
            if (cur == null || !cur.moveToFirst()) return status;
            int iName = cur.getColumnIndex("title");
            int iIntent = cur.getColumnIndex("intent");
            do {
                cur.getString(iName);
                String intent = cur.getString(iIntent);
                final String processedUrl = "webapp_url=" + URLEncoder.encode(url);
                boolean found = (intent == null && processedUrl == null) || ((intent != null)
                        && intent.contains(processedUrl) && intent.contains(sWebappAction));
                if (found) {
                    status.installed = true;
                    break;
                }
            } while (cur.moveToNext());

            // known becomes true only after the scan finishes without an exception; a complete
            // scan with no match reports known true and installed false.
            status.known = true;
        } catch (Exception ex) {
            // An exception leaves known false, while installed keeps whatever value it had
            // reached.
            if (cur != null) {
                cur.close();
            }
        } finally {
            closeCursor(cur);
        }

        return status;
    }

    /**
     * Scales a web icon to launcher size, adding padding if all its corners are opaque.
     */
    @CalledByNative
    public static Bitmap createHomeScreenIconFromWebIcon(Bitmap icon) {
        // Needs a non-null application context and icon.
        Context context = ContextUtils.getApplicationContext();

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The target edge is the smaller of 1.25 times the launcher large icon size and the icon's
        // longer edge, e.g. a launcher size of 192 with a 300x200 icon gives min(240, 300) = 240.
        int finalSize = Math.min(Math.round(am.getLauncherLargeIconSize() * 1.25f),
                Math.max(icon.getWidth(), icon.getHeight()));

        // Despite its name, this is the destination rectangle: the whole icon is stretched into
        // this square, so non-square icons lose their aspect ratio.
        Rect src = new Rect(0, 0, finalSize, finalSize);
        int hPad = icon.getWidth()-1;
        int vPad = icon.getHeight()-1;
        // All four corner pixels must be non-transparent for padding to be added; a single
        // transparent corner skips it.
        if (Color.alpha(icon.getPixel(0,0)) != 0 && Color.alpha(icon.getPixel(hPad,vPad))!=0 &&
            Color.alpha(icon.getPixel(0,vPad)) !=0 && Color.alpha(icon.getPixel(hPad, 0))!=0) {
            // Padding is added on every side, e.g. 240 gives round(10.9) = 11, so the bitmap grows
            // to 262 and the drawing square moves to (11,11)-(251,251).
            final int scaledPad = Math.round(finalSize * 0.045454547f);
            finalSize += scaledPad * 2;
            src.offset(scaledPad, scaledPad);
        }
        Bitmap homeBitmap = null;
        try {
            homeBitmap = Bitmap.createBitmap(finalSize, finalSize, Bitmap.Config.ARGB_8888);
        } catch(OutOfMemoryError e) {
           // When the allocation runs out of memory, the original icon is returned unscaled.
           return icon;
        }
        Canvas canvas = new Canvas(homeBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(icon, null, src, paint);

        return homeBitmap;
    }

    /**
     * Get Authority of Launchers  by designated Launcher Package
     */
    private static String getLauncherAuthority(String launcherPackage) {
        // Any exception, such as an unknown package, ends the lookup with a null result.
        Context ctx = ContextUtils.getApplicationContext();
        String result = null;
        ProviderInfo providerInfo = null;
        try {
            PackageInfo packageInfo = ctx.getPackageManager()
                    .getPackageInfo(launcherPackage, PackageManager.GET_PROVIDERS);

            if (packageInfo != null) {
                ProviderInfo[] providers = packageInfo.providers;
                if (providers != null && providers.length > 0) {
                    // For two specific launcher packages, a provider whose authority equals the
                    // package name is preferred.
                    if (TextUtils.equals(launcherPackage, "com.baidu.launcher")) {
                        for (int i = 0; i < providers.length; i++) {
                            ProviderInfo provider = providers[i];
                            if (provider == null || !TextUtils.equals("com.baidu.launcher", provider.authority)) {
                               continue;
                            }
                            providerInfo = providers[i];
                            break;
                        }
                    } else if (TextUtils.equals(launcherPackage, "com.baidu.home2")) {
                        for (int i = 0; i < providers.length; i++) {
                            ProviderInfo provider = providers[i];
                            if (provider == null || !TextUtils.equals("com.baidu.home2", provider.authority)) {
                               continue;
                            }
                            providerInfo = providers[i];
                            break;
                        }
                    }

                    if (providerInfo == null) {
                        // Otherwise pick the first exported provider guarded by the settings permissions.
                        for (int i = 0; i < providers.length; i++) {
                            ProviderInfo provider = providers[i];
                            if (!TextUtils.isEmpty(provider.readPermission)
                                    && provider.exported
                                    && provider.readPermission.contains("READ_SETTINGS")
                                    && (TextUtils.isEmpty(provider.writePermission)
                                            || provider.writePermission.contains("WRITE_SETTINGS"))) {
                                providerInfo = provider;
                                break;
                            }
                        }
                    }

                    if (providerInfo == null) {
                        // When nothing else qualifies, the first declared provider is used, so any
                        // package with providers yields an authority.
                        providerInfo = providers[0];
                    }
                }
            }
            if (providerInfo != null) {
                // A provider's authority string can list several authorities separated by ';',
                // which getLauncherFavoritesUri splits.
                result = providerInfo.authority;
            }
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Gets the Favorites Uri of designated Launcher
     */
    private static Uri getLauncherFavoritesUri(String launcherPackage) {
        if (launcherPackage == null || launcherPackage == "") {
            return null;
        }

        // Two launcher packages get fixed favorites URIs without any provider lookup.
        if (launcherPackage.equals("com.android.launcher")) {
            return Uri.parse("content://com.android.launcher2.settings/favorites?notify=true");
        }

        if (launcherPackage.equals("com.motorola.blur.home")) {
            return Uri.parse("content://com.android.launcher.settings/favorites?notify=true");
        }

        String launcherAuthority = getLauncherAuthority(launcherPackage);
        Uri favoritesUri = null;

        if (TextUtils.isEmpty(launcherAuthority)) {
            // Old high types of launchers are followed  rules: <launcher package name> + ".settings/".
            favoritesUri = Uri.parse("content://" + launcherPackage + ".settings/favorites?notify=true");
        } else {
            // Special launchers whose favorites Uri is not "content://<Launcher Authority>/favorites".
            if (!TextUtils.isEmpty(launcherPackage) && TextUtils.equals(launcherPackage, "com.nd.android.pandahome2")
                    || TextUtils.equals(launcherPackage, "com.nd.android.smarthome")) {
                // Two launcher packages keep their favorites under an extra favorites1 path
                // segment.
                favoritesUri = Uri.parse("content://" + launcherAuthority + "/favorites1/favorites/?notify=true");
            }
            if (favoritesUri == null) {
               //Some launchers have another authority attached after original authority of the launchers.
               String[] authorityArray = launcherAuthority.split(";");
               if (authorityArray != null && authorityArray.length > 1) {
                  //select the  first launcher-related authority for Uri
                  for (int i = 0; i < authorityArray.length; i++) {
                      if (authorityArray[i] != null && authorityArray[i].contains("launcher")) {
                          launcherAuthority = authorityArray[i];
                          break;
                      }
                  }
               }
               favoritesUri = Uri.parse("content://" + launcherAuthority + "/favorites?notify=true");
            }
        }

        return favoritesUri;
    }

    /**
     * Generates a home screen icon of the launcher's large icon size.
     */
    @CalledByNative
    public static Bitmap generateHomeScreenIcon(String url, int r, int g, int b) {
        // Everything is sized from the launcher large icon size, e.g. 192 gives an inset of 16, an
        // inner square of 160, a corner radius of 12 and a text size of 64.
        Context ctx = ContextUtils.getApplicationContext();
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        int finalSize = am.getLauncherLargeIconSize();
        am.getLauncherLargeIconDensity();

        Bitmap finalIcon = null;
        try {
            finalIcon = Bitmap.createBitmap(finalSize, finalSize, Bitmap.Config.ARGB_8888);
        } catch(OutOfMemoryError e) {
            // An out-of-memory failure on the first allocation returns null, so callers must
            // handle a missing icon.
            return null;
        }
        Canvas canvas = new Canvas(finalIcon);

        final int contentInsets = (int) (finalSize * (1.0f / 12.0f));

        // Draw an empty base layer
        final int insetSize = contentInsets;
        Rect clipRect = new Rect(0, 0, finalSize, finalSize);
        Bitmap maskBitmap = Bitmap.createBitmap(finalSize, finalSize, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // The mask bitmap is newly allocated and fully transparent, so this draw leaves the canvas
        // transparent.
        canvas.drawBitmap(maskBitmap, null, clipRect, paint);

        // The corner radius and text size come from the full size, not the inner size, so they
        // stay proportional to the launcher icon.
        final int cornerRadius = Math.round(finalSize * 0.0625f);
        final int textSize = Math.round(finalSize * 0.33333334f);
        final int color = Color.rgb(r, g, b);

        final int innerSize = finalSize - insetSize * 2;
        Bitmap icon = Bitmap.createBitmap(innerSize, innerSize, Bitmap.Config.ARGB_8888);
        if (icon == null) return null;
        Canvas iconCanvas = new Canvas(icon);
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(color);
        iconCanvas.drawRoundRect(new RectF(0, 0, innerSize, innerSize), cornerRadius, cornerRadius,
                fillPaint);
        // Only the uppercased first character of the URL's host is drawn; an empty or missing host
        // leaves a plain colored square.
        String host = Uri.parse(url).getHost();
        if (!TextUtils.isEmpty(host)) {
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(textSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
            String letter = String.valueOf(Character.toUpperCase(host.charAt(0)));
            // ascent is negative, so subtracting half of descent plus ascent from the center puts
            // the glyph's vertical middle at the center of the square.
            float textY = innerSize / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            iconCanvas.drawText(letter, innerSize / 2f, textY, textPaint);
        }
        // The rounded square is placed at the inset offset, leaving a transparent border of
        // insetSize on every side.
        canvas.drawBitmap(icon, insetSize, insetSize, null);

        return finalIcon;
    }

    /**
     * Get launcher's  icon size and splash image size.
     */
    @CalledByNative
    private static int[] getHomeScreenIconAndSplashImageSizes() {
        // Sizes are in dp apart from the adaptive icon size, which is returned as 144 without
        // density scaling.
        final int idealHomescreenIconSizeDp = 48;
        final int minimumHomescreenIconSizeDp = 48;
        final int idealSplashImageSizeDp = 128;
        final int minimumSplashImageSizeDp = 48;
        final int idealAdaptiveIconSize = 144;

        final Context context = ContextUtils.getApplicationContext();

        // Callers read the values by fixed index: ideal icon, minimum icon, ideal splash, minimum
        // splash and adaptive icon size.
        int dimensions[] = new int[5];
        dimensions[0] = dpToPx(context, idealHomescreenIconSizeDp);
        float minimumHomescreenIconSize = dpToPx(context, minimumHomescreenIconSizeDp);
        float density = context.getResources().getDisplayMetrics().density;
        // At density 3, 48 dp is 144 px, so this gives round(2 * 48) = 96; at density 1 it gives
        // 0.
        dimensions[1] = Math.round((density - 1.0f) * (minimumHomescreenIconSize / density));
        dimensions[2] = dpToPx(context, idealSplashImageSizeDp);
        dimensions[3] = dpToPx(context, minimumSplashImageSizeDp);
        dimensions[4] = idealAdaptiveIconSize;
        return dimensions;
    }

    /**
     * Generates corresponding scope according to Url.
     */
    @CalledByNative
    public static String getScopeFromUrl(String url) {
        // Drops the last path segment and keeps the directory, e.g. /x/y/page.html becomes /x/y/;
        // one segment or none gives "/", with no second slash.
        Uri parsed = Uri.parse(url);
        List<String> list = parsed.getPathSegments();
        int size = list.size();
        if (size > 0) {
            size -= 1;
        }
        Uri.Builder scope = parsed.buildUpon();
        String scopePath = "/" + TextUtils.join("/", list.subList(0, size));
        scope.path(scopePath.length() > 1 ? scopePath + "/" : scopePath);
        // The fragment and query are set to empty strings, so the scope carries neither part of
        // the original URL.
        scope.fragment("");
        scope.query("");
        return scope.build().toString();
    }

    /**
     * Caches whether adding shortcuts to the home screen is supported.
     */
    private static Boolean sAddToHomeSupported;

    @CalledByNative
    @SuppressLint("WrongConstant")
    public static boolean isAddToHomeIntentSupported() {
        // A missing context returns false without caching, so a later call repeats the check.
        if (sAddToHomeSupported == null) {
            if (ShortcutBridge.isAvailable()) {
                sAddToHomeSupported = true;
                return true;
            }

            Context context = ContextUtils.getApplicationContext();
            if (context == null) return false;

            // Support is decided by whether any broadcast receiver accepts the legacy
            // install-shortcut action.
            Intent i = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            List<ResolveInfo> receivers = context.getPackageManager()
                    .queryBroadcastReceivers(i, PackageManager.GET_INTENT_FILTERS);
            sAddToHomeSupported = !receivers.isEmpty();
        }
        return sAddToHomeSupported;
    }

    /**
     * Returns true if the given dimensions are large enough for a home screen icon.
     *
     * @param width Width of original image (in pixels).
     * @param height Height of original image (in pixels).
     */
    @CalledByNative
    public static boolean isIconLargeEnoughForLauncher(int width, int height) {
        Context context = ContextUtils.getApplicationContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The threshold is half the launcher large icon size, e.g. 192 gives 96, so a 100x90 image
        // fails on its height.
        int idealLauncherDimen = am.getLauncherLargeIconSize() / 2;
        return width >= idealLauncherDimen && height >= idealLauncherDimen;
    }

    @CalledByNative
    private static void storeWebappSplashImage(String webappId, Bitmap splashImage) {
        // Looks the id up in the registry's map; an unknown id means the splash image is dropped
        // silently.
        WebappInfo info = WebappRegistry.getInstance().mWebappInfos.get(webappId);

        if (info != null) {
            // Saving runs on the thread-pool executor, so the caller is not blocked.
            new SplashImageSaver(splashImage, info, webappId)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Asks native code for the web app info (manifest, splash image) of the page.
     */
    public static void requestShortcutInfo(String url, String host) {
        // Forwards the page URL and host to native code, which answers with the manifest and
        // splash data.
        nativeRequestShortcutInfo(url, host);
    }

    private static native void nativeOnWebappDataStored(long callbackPointer);

    private static native void nativeRequestShortcutInfo(String url, String host);
}
