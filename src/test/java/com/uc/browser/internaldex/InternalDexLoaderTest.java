package com.uc.browser.internaldex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InternalDexLoaderTest {
    private static UCInternalDex dex(String name, String entry) {
        return new UCInternalDex() {
            @Override
            public String getDexName() {
                return name;
            }

            @Override
            public String getEntryName() {
                return entry;
            }
        };
    }

    @Test
    public void loadedDexSucceedsMissingDexFailsAfterExtracting() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(UCInternalDexLoader.LOAD_DEX_STATE_SUCCESSED,
                UCInternalDexLoader.loadSync(context, dex("core", UCInternalDexLoader.class.getName())));
        assertEquals(UCInternalDexLoader.LOAD_DEX_STATE_FAILED,
                UCInternalDexLoader.loadSync(context, dex("absent", "com.example.Absent")));
        String data = context.getApplicationInfo().dataDir;
        assertTrue(new File(data, "internaldex/dex").isDirectory());
        assertTrue(new File(data, "internaldex/odex").isDirectory());
    }
}
