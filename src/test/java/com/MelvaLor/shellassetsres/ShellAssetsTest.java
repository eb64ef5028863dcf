package com.MelvaLor.shellassetsres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShellAssetsTest {
    @Test
    public void missingAssetsGiveNoStreamAndNoBytes() {
        assertFalse(ShellAssetsRes.isAssetsRes("shell/missing.dat"));
        assertNull(ShellAssetsRes.openAssetsRes("shell/missing.dat"));
        assertNull(ShellAssetsRes.readSmallFileContent("shell/missing.dat"));
        assertEquals(-1, ShellAssetsRes.getAssetsResSize(null));
        assertEquals(0, ShellAssetsRes.listDirectory("shell/").length);
    }
}
