package com.zalvilor.android.browser.bean;

import java.util.ArrayList;

/**
 * One answer of the hot-URL service.
 */
public class HotUrlList {

    private String message;
    private int result;
    private long timeStamp;
    private ArrayList<HotUrlEntity> recommendUrl;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public ArrayList<HotUrlEntity> getRecommendUrl() {
        return recommendUrl;
    }

    public void setRecommendUrl(ArrayList<HotUrlEntity> recommendUrl) {
        this.recommendUrl = recommendUrl;
    }
}
