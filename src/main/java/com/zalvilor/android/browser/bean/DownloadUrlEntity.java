package com.zalvilor.android.browser.bean;

import android.graphics.drawable.Drawable;

/**
 * One download as the download screen shows it. refrence is the system DownloadManager id; url
 * holds the local file once the download is done; size and downsize are the total and the bytes
 * received so far.
 */
public class DownloadUrlEntity {

    private long id;
    private int refrence;
    private int status;
    private String url;
    private String filename;
    private String filesize;
    private String mimetype;
    private String time;
    private int size;
    private long downsize;
    private Drawable icon;

    public long getId() {
        return id;
    }

    public int getRefrence() {
        return refrence;
    }

    public void setRefrence(int refrence) {
        this.refrence = refrence;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    /** The total size as text for the list, e.g. "3.0 MB". */
    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getMimetype() {
        return mimetype;
    }

    public void setMimetype(String mimetype) {
        this.mimetype = mimetype;
    }

    /** When the download finished, in epoch milliseconds as text. */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setDownsize(long downsize) {
        this.downsize = downsize;
    }

    /** Percent received, 0 while the total is not known. */
    public int getProgress() {
        return size > 0 ? (int) (downsize * 100 / size) : 0;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
