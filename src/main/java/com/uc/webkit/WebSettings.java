/*
 * Declares the abstract settings surface of a web view as paired setters and getters, covering
 * zoom, fonts, file and content access, storage, caching, scripting and several engine-specific
 * flags, all left to a subclass to implement. The only concrete logic is in two places. One is the
 * static user-agent lookup, which defers to the provider statics held by WebViewProviderHolder.
 * The other is the TextSize bridge, which converts between the TextSize enum and an integer text
 * zoom through the abstract getTextZoom and setTextZoom pair. Each nested enum has a parse helper
 * that turns an exact constant name into its value.
 */
package com.uc.webkit;

import android.content.Context;

import com.uc.webview.export.annotations.Reflection;

public abstract class WebSettings {

    /**
     * The context argument is not read; the agent string comes from the statics object of the
     * WebViewProviderHolder singleton, so that holder must be obtainable when this is called.
     */
    @Reflection
    public static String getDefaultUserAgent(Context context) {
        return WebViewProviderHolder.getInstance().getStatics().getDefaultUserAgent();
    }

    /**
     * Always returns an empty string, whatever the current settings.
     */
    @Deprecated
    public static String getLegacyUserAgent() {
        return "";
    }

    public abstract void setSupportZoom(boolean support);

    public abstract boolean getSupportZoom();

    public abstract void setMediaPlaybackRequireUserGesture(boolean require);

    public abstract boolean getMediaPlaybackRequireUserGesture();

    public abstract void setBuiltInZoomControls(boolean enabled);

    public abstract boolean getBuiltInZoomControls();

    public abstract void setDisplayZoomControls(boolean enabled);

    public abstract boolean getDisplayZoomControls();

    public abstract void setAllowFileAccess(boolean allow);

    public abstract boolean getAllowFileAccess();

    public abstract void setAllowContentAccess(boolean allow);

    public abstract boolean getAllowContentAccess();

    public abstract void setLoadWithOverviewMode(boolean overview);

    public abstract boolean getLoadWithOverviewMode();

    public abstract void setSaveFormData(boolean enabled);

    public abstract boolean getSaveFormData();

    @Deprecated
    public abstract void setSavePassword(boolean save);

    @Deprecated
    public abstract boolean getSavePassword();

    public abstract void setFormLoggingEnabled(boolean enable);

    public abstract boolean getFormLoggingEnabled();

    /**
     * setTextSize and getTextSize both go through this pair, so whatever zoom an implementation
     * stores is what getTextSize maps back to a TextSize.
     */
    public abstract void setTextZoom(int textZoom);

    public abstract int getTextZoom();

    @Deprecated
    public abstract void setTextSizeMultiplier(int size);

    @Deprecated
    public abstract int getTextSizeMultiplier();

    /**
     * Writes the enum's percentage as the text zoom, for example LARGER sets a zoom of 150; the
     * instance lock is the same one getTextSize holds.
     */
    public final synchronized void setTextSize(TextSize textSize) {
        setTextZoom(textSize.value);
    }

    /**
     * Returns the text size whose zoom value is closest to the current text zoom.
     */
    public final synchronized TextSize getTextSize() {
        // Reads the zoom once, so the whole search compares against one value even if the zoom
        // changes on another thread.
        int textZoom = getTextZoom();
        TextSize[] sizes = TextSize.values();
        TextSize closestSize = null;
        int smallestDelta = Integer.MAX_VALUE;
        for (TextSize size : sizes) {
            int delta = Math.abs(textZoom - size.value);
            // An exact match ends the search at once, for example a zoom of 75 returns SMALLER.
            if (delta == 0) {
                return size;
            }
            // The strict comparison keeps the earlier constant on a tie: a zoom of 125 is 25 from
            // both NORMAL and LARGER, and NORMAL wins because it comes first. A zoom of 120 gives
            // deltas 70, 45, 20, 30 and 80, so NORMAL is chosen.
            if (delta < smallestDelta) {
                closestSize = size;
                smallestDelta = delta;
            }
        }
        if (closestSize != null) {
            return closestSize;
        }
        return TextSize.NORMAL;
    }

    @Deprecated
    public abstract void setDefaultZoom(ZoomDensity zoom);

    public abstract ZoomDensity getDefaultZoom();

    public abstract void setUseWideViewPort(boolean use);

    public abstract boolean getUseWideViewPort();

    public abstract void setSupportMultipleWindows(boolean support);

    public abstract boolean getSupportMultipleWindows();

    public abstract void setLayoutAlgorithm(LayoutAlgorithm layoutAlgorithm);

    public abstract LayoutAlgorithm getLayoutAlgorithm();

    public abstract void setStandardFontFamily(String font);

    public abstract String getStandardFontFamily();

    public abstract void setFixedFontFamily(String font);

    public abstract String getFixedFontFamily();

    public abstract void setSansSerifFontFamily(String font);

    public abstract String getSansSerifFontFamily();

    public abstract void setSerifFontFamily(String font);

    public abstract String getSerifFontFamily();

    public abstract void setCursiveFontFamily(String font);

    public abstract String getCursiveFontFamily();

    public abstract void setFantasyFontFamily(String font);

    public abstract String getFantasyFontFamily();

    public abstract void setMinimumFontSize(int size);

    public abstract int getMinimumFontSize();

    public abstract void setMinimumLogicalFontSize(int size);

    public abstract int getMinimumLogicalFontSize();

    public abstract void setDefaultFontSize(int size);

    public abstract int getDefaultFontSize();

    public abstract void setDefaultFixedFontSize(int size);

    public abstract int getDefaultFixedFontSize();

    public abstract void setLoadsImagesAutomatically(boolean flag);

    public abstract boolean getLoadsImagesAutomatically();

    public abstract void setBlockNetworkImage(boolean flag);

    public abstract boolean getBlockNetworkImage();

    public abstract void setBlockNetworkLoads(boolean flag);

    public abstract boolean getBlockNetworkLoads();

    @Deprecated
    public abstract void clearHistory();

    @Deprecated
    public abstract void clearFormData();

    @Deprecated
    public abstract void clearCache();

    public abstract void setJavaScriptEnabled(boolean flag);

    public abstract boolean getJavaScriptEnabled();

    public abstract void setAllowUniversalAccessFromFileUrls(boolean flag);

    public abstract boolean getAllowUniversalAccessFromFileUrls();

    public abstract void setAllowFileAccessFromFileUrls(boolean flag);

    public abstract boolean getAllowFileAccessFromFileUrls();

    @Deprecated
    public abstract void setPluginsEnabled(boolean enabled);

    @Deprecated
    public abstract boolean getPluginsEnabled();

    @Deprecated
    public abstract void setPluginState(AutoPlayPolicy state);

    @Deprecated
    public abstract AutoPlayPolicy getPluginState();

    public abstract void setAppCacheEnabled(boolean enabled);

    public abstract void setAppCachePath(String appCachePath);

    public abstract void setDatabaseEnabled(boolean flag);

    public abstract boolean getDatabaseEnabled();

    @Deprecated
    public abstract String getDatabasePath();

    public abstract void setDomStorageEnabled(boolean flag);

    public abstract boolean getDomStorageEnabled();

    public abstract void setGeolocationEnabled(boolean flag);

    public abstract void setJavaScriptCanOpenWindows(boolean flag);

    public abstract boolean getJavaScriptCanOpenWindows();

    public abstract void setDefaultTextEncoding(String encoding);

    public abstract String getDefaultTextEncoding();

    public abstract void setUserAgentString(String ua);

    public abstract String getUserAgentString();

    public abstract void setNeedInitialFocus(boolean flag);

    @Deprecated
    public abstract void dumpJsV8CachePathToSp();

    public abstract void setCacheMode(int mode);

    public abstract int getCacheMode();

    public abstract void setMixedContentMode(int mode);

    public abstract int getMixedContentMode();

    public abstract void setOffscreenPreRaster(boolean isOffscreenPreRaster);

    public abstract boolean getOffscreenPreRaster();

    public abstract void setDisabledActionModeMenuItems(int menuItems);

    public abstract int getDisabledActionModeMenuItems();

    public abstract void setTouchSlop(int touchSlop);

    public abstract int getTouchSlop();

    public abstract void setSafeBrowsingEnabled(boolean enabled);

    public abstract boolean getSafeBrowsingEnabled();

    public abstract void useUCMSelectionAction();

    public abstract void setIsWhiteList(boolean isWhiteList);

    public abstract boolean getIsWhiteList();

    public abstract void setHandleAnr(boolean enabled);

    public abstract boolean getHandleAnr();

    public abstract void setCookiePlusEnable(boolean isCookiePlusEnable);

    public abstract boolean getCookiePlusEnable();

    public abstract void setCacheOptimization(boolean cacheOpti);

    public enum AutoPlayPolicy {
        ON,
        ON_DEMAND,
        OFF;

        /**
         * Enum.valueOf needs the exact, case-sensitive constant name; an unknown name throws
         * IllegalArgumentException and a null name throws NullPointerException. The other parse
         * helpers below behave the same way.
         */
        public static AutoPlayPolicy parse(String value) {
            return valueOf(AutoPlayPolicy.class, value);
        }
    }

    public enum RenderPriority {
        NORMAL,
        HIGH,
        LOW;

        public static RenderPriority parse(String str) {
            return valueOf(RenderPriority.class, str);
        }
    }

    /**
     * Each constant carries an int in the package-visible value field; the shown code only stores
     * it.
     */
    public enum ZoomDensity {
        FAR(150),
        MEDIUM(100),
        CLOSE(75);

        int value;

        ZoomDensity(int value) {
            this.value = value;
        }

        public static ZoomDensity parse(String str) {
            return valueOf(ZoomDensity.class, str);
        }
    }

    /**
     * Text sizes as text zoom percentages.
     */
    public enum TextSize {
        SMALLEST(50),
        SMALLER(75),
        NORMAL(100),
        LARGER(150),
        LARGEST(200);

        /**
         * Package-visible and read directly by setTextSize and getTextSize.
         */
        int value;

        TextSize(int value) {
            this.value = value;
        }

        public static TextSize parse(String str) {
            return valueOf(TextSize.class, str);
        }
    }

    public enum LayoutAlgorithm {
        NORMAL,
        @Deprecated
        SINGLE_COLUMN,
        @Deprecated
        NARROW_COLUMNS,
        TEXT_AUTOSIZING;

        /**
         * Deprecated constants such as SINGLE_COLUMN still parse, because valueOf ignores
         * annotations.
         */
        public static LayoutAlgorithm parse(String value) {
            return valueOf(LayoutAlgorithm.class, value);
        }
    }
}
