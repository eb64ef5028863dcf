package com.zalvilor.android.browser.bean;

/**
 * One row of the browsing records: a visited or bookmarked page.
 */
public class BrowserInfoBean {

    private int id;
    private String title;
    private String url;
    private byte[] touchIcon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public byte[] getTouchIcon() {
        return touchIcon;
    }

    public void setTouchIcon(byte[] touchIcon) {
        this.touchIcon = touchIcon;
    }
}
