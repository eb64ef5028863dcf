/*
 * Holds one quick-navigation site entry (title, url, host and icon url) and moves it to and from a
 * StructBuffer. parseFrom reads string fields 1 to 4 from the matching struct in a buffer chain,
 * and serializeTo writes the non-null fields under the same indices. createStruct, createQuake and
 * the shared template instance let the framework build empty buffers and objects of this type.
 */
package com.uc.application.HotHostShortcut.mode.cms;

import com.uc.business.cms.KeepAll;

import hk.SerializableStruct;
import hk.StructBuffer;
import hk.StructConfig;

/**
 * 快捷导航站点
 */
@KeepAll
public class CmsHotHostShortcutDataItem extends SerializableStruct {
    /**
     * Class type id shared by createStruct, createQuake and parseFrom to recognise structs of this
     * class.
     */
    protected static final int TYPE_CMSHOTHOSTSHORTCUTDATAITEM = generateClassType(1, 708161167, CmsHotHostShortcutDataItem.class);
    private static CmsHotHostShortcutDataItem gTemplateInstance = new CmsHotHostShortcutDataItem();
    private String title;
    private String url;
    private String host;
    private String img_front;

    public static CmsHotHostShortcutDataItem templateInstance() {
        return gTemplateInstance;
    }

    @Override
    public boolean parseFrom(StructBuffer sb) {
        // A null buffer counts as success and leaves every field as it was.
        if (sb == null) {
            return true;
        }
        StructBuffer subSb = sb;
        // Walk the chain until the struct of this class type is reached
        if (subSb.typeId > TYPE_CMSHOTHOSTSHORTCUTDATAITEM) {
            do {
                subSb = subSb.next();
                if (subSb == null) {
                    return false;
                }
            } while (subSb.typeId != TYPE_CMSHOTHOSTSHORTCUTDATAITEM);
        }
        // These indices must stay in step with the ones serializeTo writes.
        title = subSb.getString(1);
        url = subSb.getString(2);
        host = subSb.getString(3);
        img_front = subSb.getString(4);
        return true;
    }

    @Override
    public boolean serializeTo(StructBuffer sb) {
        // Null fields are not written at all. The name argument carries the field name only when
        // StructConfig.USE_DESCRIPTOR is set, and an empty string otherwise.
        if (title != null)
            sb.setString(1, StructConfig.USE_DESCRIPTOR ? "title" : "", title);
        if (url != null)
            sb.setString(2, StructConfig.USE_DESCRIPTOR ? "url" : "", url);
        if (host != null)
            sb.setString(3, StructConfig.USE_DESCRIPTOR ? "host" : "", host);
        if (img_front != null)
            sb.setString(4, StructConfig.USE_DESCRIPTOR ? "img_front" : "", img_front);
        return true;
    }

    @Override
    public StructConfig createQuake(int classLenId) {
        int varIndex = getId(classLenId);
        // An instance is built only when getId of the id is 1 and the id is exactly this class
        // type; any other id yields null.
        if ((varIndex != 1) || (classLenId != TYPE_CMSHOTHOSTSHORTCUTDATAITEM))
            return null;
        return new CmsHotHostShortcutDataItem();
    }

    @Override
    public StructBuffer createStruct() {
        return new StructBuffer(StructConfig.USE_DESCRIPTOR ? "CmsHotHostShortcutDataItem" : "", TYPE_CMSHOTHOSTSHORTCUTDATAITEM);
    }

    @Override
    public byte version() {
        return 2;
    }

    /**
     * 站点标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 站点标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 网址链接
     */
    public String getUrl() {
        return url;
    }

    /**
     * 网址链接
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 站点host
     */
    public String getHost() {
        return host;
    }

    /**
     * 站点host
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * 图标url地址
     */
    public String getImgFront() {
        return img_front;
    }

    /**
     * 图标url地址
     */
    public void setImgFront(String img_front) {
        this.img_front = img_front;
    }
}
