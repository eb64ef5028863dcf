package com.uc.browser.multiprocess.resident.business;

import static com.uc.browser.multiprocess.Hosts.bundle;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import processhost.ProcessModelRegistry;
import storage.UbiStorage;

@RunWith(RobolectricTestRunner.class)
public class SettingsSyncResidentTest {
    @Test
    public void mirroredValuesWinAndOthersFallBackToStorage() {
        String name = ResidentServiceSyncModel.class.getName();
        ProcessModelRegistry.getInstance().dispatch(65536, (short) 7, name, bundle("key", "lang", "value", "hi"));
        ProcessModelRegistry.getInstance().dispatch(65536, (short) 9, name, bundle("key", "ch", "value", "store"));
        UbiStorage.put("sn", "stored-sn");

        assertEquals("hi", ResidentServiceSyncModel.getValue("lang"));
        assertEquals("store", ResidentServiceSyncModel.getExtra("ch"));
        assertEquals("stored-sn", ResidentServiceSyncModel.getValue("sn"));
        assertEquals("", ResidentServiceSyncModel.getExtra("unknown"));
    }

    @Test
    public void removedValueReadsEmpty() {
        String name = ResidentServiceSyncModel.class.getName();
        UbiStorage.put("removed", "stored");
        ProcessModelRegistry.getInstance().dispatch(65536, (short) 7, name, bundle("key", "removed"));

        assertEquals("", ResidentServiceSyncModel.getValue("removed"));
    }
}
