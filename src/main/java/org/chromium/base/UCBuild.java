/*
 * Holds build switches, debug property keys and derived flags for the engine. Most flags are
 * static finals read through SystemProperties when the class first initializes, each falling back
 * to the default given in its call, so changing a property later takes effect only in a new
 * process. Android version flags and the GPU thread choice are fixed in the static block rather
 * than derived from the running device.
 */
package org.chromium.base;

import org.chromium.base.helper.SystemProperties;

public final class UCBuild {
    public static final boolean IS_DEBUGGABLE = false;
    public static final boolean IS_DEVTOOLS_ENABLE = false;

    public static final String DEBUG_FPS = "debug.uc.fps";
    public static final String DEBUG_FPS_EX = "debug.uc.fpsex";
    public static final String DEBUG_FPS_CANVAS = "debug.uc.fps_canvas";
    public static final String DEBUG_SW_RENDERING = "debug.uc.use_sw_rendering";
    /**
     * Not final and not set here; it starts false until other code assigns it.
     */
    public static boolean IS_HW_ACCELERATED;

    public static final String DEBUG_USE_EXTERNAL_SO = "debug.uc.use_external_so";

    public static final String DEBUG_FORCE_GPU_RASTERIZATION = "debug.uc.force_gpu_raster";
    public static final String DEBUG_DISABLE_GPU_RASTERIZATION = "debug.uc.disable_gpu_raster";
    public static final String DEBUG_WEBVIEW_VISIBILITY_AFFECT_CC = "debug.uc.webview_v_affect_cc";
    public static final String DEBUG_FORCE_USE_32BITS_BITMAP_TO_CAPTURE = "debug.uc.force_32bits_bitmap";
    public static final String DEBUG_WEBVIEW_SANDBOX_RENDERER_POLICY = "debug.uc.sandbox_renderer2";
    public static final boolean FORCE_GPU_RASTERIZATION = SystemProperties.getBoolean(DEBUG_FORCE_GPU_RASTERIZATION, false);
    public static final boolean DISABLE_GPU_RASTERIZATION = SystemProperties.getBoolean(DEBUG_DISABLE_GPU_RASTERIZATION, false);
    /**
     * Defaults to true, unlike the neighbouring switches, so only an explicit false property turns
     * it off.
     */
    public static final boolean ENABLE_WEBVIEW_VISIBILITY_AFFECT_CC = SystemProperties.getBoolean(DEBUG_WEBVIEW_VISIBILITY_AFFECT_CC, true);
    /**
     * Left non-final so it can be changed at run time after its initial property read.
     */
    public static boolean FORCE_USE_32BITS_BITMAP_TO_CAPTURE = SystemProperties.getBoolean(DEBUG_FORCE_USE_32BITS_BITMAP_TO_CAPTURE, false);
    /**
     * Falls back to -1 through the default argument when the property gives no value.
     */
    public static final int WEBVIEW_SANDBOX_RENDERER_POLICY = SystemProperties.getInt(DEBUG_WEBVIEW_SANDBOX_RENDERER_POLICY, -1);

    public static final String DEBUG_RENDERER_WAIT_FOR_DEBUGGER = "debug.uc.renderer_wait";
    public static final String DEBUG_RENDERER_DEBUG_LOG = "debug.uc.renderer_debug_log";
    public static final boolean ENABLE_RENDERER_WAIT_FOR_DEBUGGER = SystemProperties.getBoolean(DEBUG_RENDERER_WAIT_FOR_DEBUGGER, false);
    public static final boolean ENABLE_RENDERER_DEBUG_LOG = SystemProperties.getBoolean(DEBUG_RENDERER_DEBUG_LOG, false);

    public static boolean IS_TEST_SHELL = false;

    /**
     * Mandatory package resources.
     */
    public static final String[] MANDATORY_PAKS = {
        "icudtl.dat",
        "webviewuc.pak",
        "en-US_uc.pak",
        "zh-CN_uc.pak"
    };

    /**
     * Android API level numbers.
     */
    public static final int ANDROID_4_2 = 17;
    /**
     * Blank final, assigned 16 in the static block.
     */
    public static final int JELLY_BEAN;
    public static final int LOLLIPOP = 21;
    public static final int M = 23;
    public static final int N = 24;
    public static final boolean GPU_THREAD_IS_UI_THREAD;
    public static final boolean GPU_THREAD_IS_RENDER_THREAD;
    public static final boolean ANDROID_L_OR_ABOVE;
    public static final boolean ANDROID_JELLY_BEAN_OR_ABOVE;
    public static final boolean ANDROID_4_2_OR_ABOVE;
    public static final boolean ANDROID_M_OR_ABOVE;
    public static final boolean ANDROID_N_OR_ABOVE;

    static {
        JELLY_BEAN = 16;
        // Every version flag is hard-coded true, so any check against them passes on any device.
        ANDROID_L_OR_ABOVE = true;
        ANDROID_JELLY_BEAN_OR_ABOVE = true;
        ANDROID_4_2_OR_ABOVE = true;
        ANDROID_M_OR_ABOVE = true;
        ANDROID_N_OR_ABOVE = true;
        // The GPU thread is fixed as the render thread, never the UI thread.
        GPU_THREAD_IS_UI_THREAD = false;
        GPU_THREAD_IS_RENDER_THREAD = true;
    }

}
