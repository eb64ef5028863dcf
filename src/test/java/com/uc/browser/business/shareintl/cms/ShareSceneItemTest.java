package com.uc.browser.business.shareintl.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import hk.StructBuffer;

@RunWith(RobolectricTestRunner.class)
public class ShareSceneItemTest {
    private static ShareItem item(String mode, String packageName) {
        ShareItem item = new ShareItem();
        item.setMode(mode);
        item.setPackageName(packageName);
        return item;
    }

    @Test
    public void sceneKeepsItsShareItemsInOrderThroughTheBuffer() {
        ShareSceneItem scene = new ShareSceneItem();
        scene.setScene("page");
        scene.getShareItems().add(item("1", "org.example.chat"));
        scene.getShareItems().add(item("0", "org.example.mail"));
        StructBuffer buffer = scene.createStruct();
        scene.serializeTo(buffer);

        ShareSceneItem read = new ShareSceneItem();
        assertTrue(read.parseFrom(buffer));
        ArrayList<ShareItem> items = read.getShareItems();
        assertEquals("page", read.getScene());
        assertEquals(2, items.size());
        assertEquals("org.example.chat", items.get(0).getValidPackageName());
        assertNull("only mode 1 names a package", items.get(1).getValidPackageName());
        assertEquals("org.example.mail", items.get(1).getPackageName());
        assertFalse("a buffer of another struct type does not parse", read.parseFrom(new StructBuffer("", Integer.MAX_VALUE)));
    }
}
