package com.zalvilor.android.browser.bean;

/**
 * A saved web page task and the local file it was saved to.
 */
public class WebTaskInfo implements Cloneable {

    private String localFile;

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    @Override
    public WebTaskInfo clone() {
        try {
            return (WebTaskInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
