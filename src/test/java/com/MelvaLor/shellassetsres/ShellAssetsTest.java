package com.MelvaLor.shellassetsres;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.lang.reflect.Field;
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

    @Test
    public void anAssetReadInSeveralChunksIsKeptWhole() throws Exception {
        byte[] data = "0123456789".getBytes();
        ShellAssetsRes res = new ShellAssetsRes();
        Field stream = ShellAssetsRes.class.getDeclaredField("mInputStream");
        stream.setAccessible(true);
        // a stream that tells less than it holds, as a compressed asset does
        stream.set(res, new FilterInputStream(new ByteArrayInputStream(data)) {
            @Override public int available() { return 1; }
        });
        assertEquals(10, res.getSize());
        assertArrayEquals(data, res.read(10));
    }
}
