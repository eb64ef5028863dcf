/*
 * Groups a mid string and a scene string with a list of ShareItem entries, serialized through
 * StructBuffer the same way as ShareItem. mid and scene use tags 1 and 2, and each share item is
 * added as a nested struct under repeated tag 3. parseFrom rebuilds the list from that tag, using
 * ShareItem's template instance as the decoding prototype.
 */
package com.uc.browser.business.shareintl.cms;

import com.uc.business.cms.KeepAll;

import hk.SerializableStruct;
import hk.StructBuffer;
import hk.StructConfig;

import java.util.ArrayList;

@KeepAll
public class ShareSceneItem extends SerializableStruct {

    protected static final int TYPE_SHARESCENEITEM = SerializableStruct.generateClassType(1, -1748703040, ShareSceneItem.class);
    private static ShareSceneItem gTemplateInstance;
    private String mid;
    private String scene;
    private ArrayList<ShareItem> shareItems;

    static {
        gTemplateInstance = new ShareSceneItem();
    }

    /**
     * Starts with an empty list, so a new instance returns a non-null list from getShareItems and
     * serializeTo has a list to iterate.
     */
    public ShareSceneItem() {
        this.shareItems = new ArrayList();
    }

    public static ShareSceneItem templateInstance() {
        return gTemplateInstance;
    }

    @Override
    public byte version() {
        return 2;
    }

    @Override
    public StructConfig createQuake(int n) {
        if (getId(n) != 1) {
            return null;
        }
        if (n == TYPE_SHARESCENEITEM) {
            return new ShareSceneItem();
        }
        return null;
    }

    @Override
    public StructBuffer createStruct() {
        String string = StructConfig.USE_DESCRIPTOR ? "ShareSceneItem" : "";
        return new StructBuffer(string, TYPE_SHARESCENEITEM);
    }

    public String getMid() {
        return this.mid;
    }

    public String getScene() {
        return this.scene;
    }

    /**
     * Returns the live list, not a copy. Changes made to it are written by the next serializeTo,
     * and a later parseFrom replaces it with a new list.
     */
    public ArrayList<ShareItem> getShareItems() {
        return this.shareItems;
    }

    @Override
    public boolean parseFrom(StructBuffer structBuffer) {
        int n;
        if (structBuffer == null) {
            return true;
        }
        // Walk the chain until the buffer for this class type is reached
        if (structBuffer.typeId > TYPE_SHARESCENEITEM) {
            do {
                structBuffer = structBuffer.next();
                if (structBuffer == null) {
                    return false;
                }
            } while (structBuffer.typeId != TYPE_SHARESCENEITEM);
        }
        this.mid = structBuffer.getString(1);
        this.scene = structBuffer.getString(2);
        // The count of entries under tag 3 sets the size of the new list. A count of 0 leaves an
        // empty list, which replaces any items held before the call.
        int n2 = structBuffer.getCount(3);
        this.shareItems = new ArrayList(n2);
        for (n = 0; n < n2; ++n) {
            ArrayList<ShareItem> arrayList = this.shareItems;
            // Entry n is decoded with ShareItem's shared template as the prototype, then cast back
            // to ShareItem.
            ShareItem shareItem = (ShareItem)structBuffer.getStruct(3, n, ShareItem.templateInstance());
            arrayList.add(shareItem);
        }
        return true;
    }

    @Override
    public boolean serializeTo(StructBuffer structBuffer) {
        String descriptor;
        String string = this.mid;
        if (string != null) {
            descriptor = StructConfig.USE_DESCRIPTOR ? "mid" : "";
            structBuffer.setString(1, descriptor, string);
        }
        if ((string = this.scene) != null) {
            descriptor = StructConfig.USE_DESCRIPTOR ? "scene" : "";
            structBuffer.setString(2, descriptor, string);
        }
        ArrayList<ShareItem> arrayList = this.shareItems;
        if (arrayList != null) {
            // Each item becomes one repeated entry under tag 3, in list order; parseFrom reads
            // entries back by index from 0 to count-1. An empty list writes nothing for tag 3.
            for (ShareItem shareItem : arrayList) {
                descriptor = StructConfig.USE_DESCRIPTOR ? "shareItems" : "";
                structBuffer.addStruct(3, descriptor, shareItem);
            }
        }
        return true;
    }

    public void setMid(String string) {
        this.mid = string;
    }

    public void setScene(String string) {
        this.scene = string;
    }
}
