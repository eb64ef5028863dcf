package com.uc.browser.multiprocess.bgwork.collapsed;

import static com.uc.browser.multiprocess.Hosts.bundle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.uc.browser.multiprocess.Hosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import storage.UbiStorage;
import switches.SwitchConfig;

@RunWith(RobolectricTestRunner.class)
public class HotfixBgTest {
    @Test
    public void commandSetsValuesAndDeletesOnlyInsideTheAppFolder() throws IOException {
        File dataDir = new File(Hosts.app().getApplicationInfo().dataDir);
        File junk = new File(dataDir, "hotfix_junk/old.dat");
        junk.getParentFile().mkdirs();
        junk.createNewFile();
        File outside = new File(dataDir.getParentFile(), "outside.dat");
        outside.createNewFile();

        Hosts.toCollapsed(65536, 1601, HotfixService.class, bundle("hotfix_cmd", "{\"cd_param\":[\"net_retry:3\", \"broken\"],"
                + "\"setting_model\":[\"homepage:news\"],"
                + "\"delete_file\":{\"app\":[\"/hotfix_junk/old.dat\", \"/../outside.dat\", \"/\"]}}"));

        assertEquals("3", SwitchConfig.getInstance().getString("net_retry", null));
        assertEquals("news", UbiStorage.getString("homepage"));
        assertFalse(junk.exists());
        assertTrue("no way out of the app folder", outside.exists());
        assertTrue("not the folder itself", dataDir.exists());
    }
}
