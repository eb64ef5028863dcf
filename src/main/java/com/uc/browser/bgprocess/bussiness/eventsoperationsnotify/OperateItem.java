package com.uc.browser.bgprocess.bussiness.eventsoperationsnotify;

/**
 * A shown operations notification. When it has an update address and interval (ms), its
 * content is fetched again at that interval.
 */
public abstract class OperateItem {
    public String mId;
    public String mUpdatedUrl;
    public int mUpdatedInterval;

    public abstract boolean isValid();

    /** Takes the content fetched from the update address. */
    public abstract void updateData(String data);
}
