package com.uc.imagecodec.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.uc.imagecodec.export.IImageCodec;
import com.uc.imagecodec.export.ImageDecodeStatListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageCodecTest {
    @Test
    public void platformImagesDecodeAndTheCodecsOwnFormatFailsWithoutItsLibrary() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] bpg = {0x42, 0x50, 0x47, (byte) 0xfb, 0, 0, 0, 0};
        final List<String> reported = new ArrayList<>();
        IImageCodec codec = ImageCodecImpl.with(RuntimeEnvironment.getApplication());
        codec.setListener(new ImageDecodeStatListener() {
            public void onNotifyDecodeResult(boolean fromNative, int result) { reported.add("result " + result); }
            public void onNotifyDecodeTime(long size, int width, int height, int channel) {
                reported.add(width + "x" + height);
            }
        });

        assertEquals(3, codec.getImageType(png.toByteArray()));
        assertEquals(6, codec.getImageType(bpg));
        assertEquals("fewer than 4 bytes are unknown", 0, codec.getImageType(new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff}));
        assertTrue(codec.isSupportType(" Image/PNG; q=1"));
        assertFalse(codec.isSupportType("image/bpg"));

        Bitmap bitmap = codec.load(png.toByteArray()).decode();
        assertEquals(3, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
        assertNull(codec.load(bpg).decode());
        assertEquals(List.of("result 0", "3x2", "result 1"), reported);
        assertFalse("the native codec can't load here", ((ImageCodecImpl) codec).libraryLoaded);
    }
}
