package com.zalvilor.android.browser.worldcup;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One carousel entry: a title and the address of its picture.
 */
public class PageItem implements Parcelable {

    private final String title;
    private final String picUrl;

    public PageItem(String title, String picUrl) {
        this.title = title;
        this.picUrl = picUrl;
    }

    private PageItem(Parcel in) {
        title = in.readString();
        picUrl = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(picUrl);
    }

    public static final Creator<PageItem> CREATOR = new Creator<PageItem>() {
        @Override
        public PageItem createFromParcel(Parcel in) {
            return new PageItem(in);
        }

        @Override
        public PageItem[] newArray(int size) {
            return new PageItem[size];
        }
    };
}
