package com.MelvaLor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.jnibridge.ModelAgentListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import settings.SettingsStore;
import storage.UbiStorage;

@RunWith(RobolectricTestRunner.class)
public class NativeModelAgentTest {
    private final List<String> notes = new ArrayList<>();
    private final ModelAgentListener listener = (type, id, data) -> notes.add(type + "/" + id);

    @After
    public void tearDown() {
        ModelAgent.delListener(listener);
    }

    @Test
    public void newServerIdsAreSavedAndListenersNotified() {
        ModelAgent.addListener(listener);
        ServiceModel.saveParamFromFoxyServer(new Vector<>(Arrays.asList("sn-1", "ignored", "dn-1")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sn-1", SettingsStore.getInstance().getString("sn"));
        assertEquals("dn-1", UbiStorage.getString("UBIDn"));
        assertEquals(List.of("11/1"), notes);

        ServiceModel.saveParamFromFoxyServer(new Vector<>(Arrays.asList("sn-2", "ignored", "dn-2")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("stored ids win, nothing new to save", List.of("11/1"), notes);
        assertEquals("sn-1", UbiStorage.getString("UBISn"));
    }

    @Test
    public void nativeCallsAreSkippedWhileTheLibraryIsAbsent() {
        assertNull(ServiceModel.loadHarcodeUsData("us"));
        assertNull(ModelAgent.getInstance().executeCommand(1, 2, null));
    }
}
