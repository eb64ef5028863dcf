package com.uc.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

import org.chromium.base.library_loader.ProcessInitException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebviewEngineEntryTest {
    @Test
    public void engineStartDecidesTheProcessModeThenStopsAtTheMissingNativeLibrary() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dex = new File(context.getFilesDir(), "core.dex");
        assertTrue(dex.createNewFile());
        File lib = new File(context.getFilesDir(), "corelib");
        assertTrue(lib.mkdirs());
        HashMap<String, String> params = new HashMap<>();
        params.put("ucm_dex_path", dex.getPath());
        params.put("ucm_corelib_path", lib.getPath() + File.separator);
        params.put("ucm_multi_process", "2");

        try {
            WebViewEntry.initializeCoreEngine(params, context);
            fail("the engine's native library is not in this build");
        } catch (RuntimeException e) {
            assertTrue(e.getCause().getCause() instanceof ProcessInitException);
        }
        assertEquals(lib.getPath(), WebViewEntry.getCorelibPath());
        // The manifest declares no sandboxed renderer services, so multi process is turned off.
        assertFalse(WebViewEntry.isMultiProcess());
        assertEquals(0, WebViewEntry.getProcessMode());
        assertFalse(WebViewEntry.isInitialized());
        assertTrue(ShadowLog.getLogsForTag("WebViewEntry").stream().anyMatch(l ->
                l.msg.equals("disable multi process - can not find service metadata: "
                        + "org.chromium.content.browser.SANDBOXED_SERVICES_NAME")));
    }
}
