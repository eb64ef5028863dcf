package com.uc.pictureviewer.interfaces;

import org.json.JSONObject;

/**
 * One picture the viewer shows: its title, the picture and its thumbnail, the page it links to, and
 * the business data that came with it (for a recommended picture: its app, links and stats).
 */
public class PictureInfo {
    public final String title;
    public final String pictureUrl;
    public final String thumbnailUrl;
    public final String linkUrl;
    private JSONObject mBusiInfo;

    public PictureInfo(String title, String pictureUrl, String thumbnailUrl, String linkUrl) {
        this.title = title;
        this.pictureUrl = pictureUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.linkUrl = linkUrl;
    }

    public JSONObject getBusiInfo() {
        return mBusiInfo;
    }

    public void setBusiInfo(JSONObject busiInfo) {
        mBusiInfo = busiInfo;
    }
}
