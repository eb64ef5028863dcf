package com.MelvaLor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingFlagsTest {
    @Test
    public void valuesPersistAndEmptyKeysNeverTouchTheFile() {
        SettingFlags.putString("2601349DEBFF065A037F61ECFFCC2461", "on");
        SettingFlags.putBoolean("flag", true);
        assertEquals("on", SettingFlags.getString("2601349DEBFF065A037F61ECFFCC2461"));
        assertTrue(SettingFlags.getBooleanSafe("flag"));
        assertFalse("a string is no boolean", SettingFlags.getBooleanSafe("2601349DEBFF065A037F61ECFFCC2461"));
        assertEquals(1, SettingFlags.incrementInt("count"));
        assertEquals(2, SettingFlags.incrementInt("count"));
        assertEquals(-1L, SettingFlags.getLong("missing"));
        assertEquals(0L, SettingFlags.getLong(""));
        SettingFlags.putString("", "x");
        assertFalse(SettingFlags.hasKey(""));
    }
}
