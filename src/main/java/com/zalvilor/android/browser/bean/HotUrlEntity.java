package com.zalvilor.android.browser.bean;

/**
 * A hot site pushed by the server, as stored in the hot_url table; status tells the change:
 * 1 added, 2 changed, 3 removed.
 */
public class HotUrlEntity {

    private long id;
    private String uId;
    private String url;
    private String displayName;
    private int status;
    private int weight;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
