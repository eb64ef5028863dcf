package com.MelvaLor.Apollo.transform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApolloMediaTransformTest {
    @Test
    public void withoutTheNativeLibraryNoTransformerIsMade() {
        assertNull(MediaFileTransformer.create(new HashMap<>()));
        MediaFileTransformer transformer = new MediaFileTransformer(1L);
        assertEquals(-1L, transformer.getFileAvailableRanges("a.mp4", new java.util.ArrayList<>()));
        assertNull(transformer.requestAndOpenFile("a.mp4", 0L, 10L));
    }

    @Test
    public void fileInfoSurvivesTheParcel() {
        LocalFileInfo info = new LocalFileInfo("/cache", "a.mp4", 100L, true, 60L, "video/mp4");
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        LocalFileInfo copy = LocalFileInfo.CREATOR.createFromParcel(parcel);
        assertEquals(info.toString(), copy.toString());
    }
}
