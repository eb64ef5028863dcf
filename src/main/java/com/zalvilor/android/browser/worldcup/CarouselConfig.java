/*
 * Shared, mutable carousel settings, read by the pager adapter both at construction and during
 * every scroll callback. getInstance lazily creates a single instance, so a change made anywhere
 * affects every adapter at once. Parceling writes six int fields, with infinite stored as 1 or 0.
 * bigScale and smallScale are not written, so a copy rebuilt from a Parcel has the default scales
 * and is a separate object from the shared instance.
 */
package com.zalvilor.android.browser.worldcup;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the current state and configuration for the carousel.
 */
public class CarouselConfig implements Parcelable {

    /**
     * In infinite mode the adapter multiplies the item count by this value. At 1, the page count
     * equals the item count.
     */
    public static final int VISIBLE_PAGE_COUNT = 1;

    /**
     * Both defaults are 1f, so getScaleDifference is 0 and the scaling callbacks change nothing
     * visible until these fields are set.
     */
    public static final float DEFAULT_BIG_SCALE = 1f;
    public static final float DEFAULT_SMALL_SCALE = 1f;
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;
    public static final int SCALE_MODE_BOTH = 0;
    public static final int SCALE_MODE_CURRENT = 1;
    public static final int SCALE_MODE_NEXT = 2;

    public float bigScale = DEFAULT_BIG_SCALE;
    public float smallScale = DEFAULT_SMALL_SCALE;
    public int orientation = ORIENTATION_HORIZONTAL;
    public boolean infinite = true;
    public int scrollScalingMode = SCALE_MODE_NEXT;
    public int pageMargin = 0;
    /**
     * A pageLimit of 0 turns off all neighbour scaling in the adapter.
     */
    public int pageLimit = 0;
    /**
     * Stays -1 until it is set to the ViewPager's id. Fragment tags only match pager fragments
     * once this is correct.
     */
    public int pagerId = -1;

    private CarouselConfig() {
        // Hidden to force singleton
    }

    /**
     * The fields must be read in the same order writeToParcel writes them.
     */
    private CarouselConfig(Parcel source) {
        orientation = source.readInt();
        infinite = source.readInt() == 1;
        scrollScalingMode = source.readInt();
        pageMargin = source.readInt();
        pageLimit = source.readInt();
        pagerId = source.readInt();
    }

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static CarouselConfig getInstance() {
        if (instance == null) {
            instance = new CarouselConfig();
        }
        return instance;
    }

    private static CarouselConfig instance;

    /**
     * Parcelable boilerplate
     */

    public static final Creator<CarouselConfig> CREATOR
            = new Creator<CarouselConfig>() {
        public CarouselConfig createFromParcel(Parcel in) {
            return new CarouselConfig(in);
        }

        public CarouselConfig[] newArray(int size) {
            return new CarouselConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orientation);
        dest.writeInt(infinite ? 1 : 0);
        dest.writeInt(scrollScalingMode);
        dest.writeInt(pageMargin);
        dest.writeInt(pageLimit);
        dest.writeInt(pagerId);
    }

    /**
     * For example, bigScale 1.2 and smallScale 0.8 give 0.4, the range the adapter interpolates
     * across.
     */
    public float getScaleDifference() {
        return bigScale - smallScale;
    }

    /**
     * Matches the tag FragmentPagerAdapter gives its fragments when item ids equal positions. For
     * example, pagerId 5 and position 3 give "android:switcher:5:3".
     */
    public String getFragmentTag(int position) {
        return "android:switcher:" + pagerId + ":" + position;
    }

    @Override
    public String toString() {
        return "CarouselConfig{" +
                "bigScale=" + bigScale +
                ", smallScale=" + smallScale +
                ", orientation=" + orientation +
                ", infinite=" + infinite +
                ", scrollScalingMode=" + scrollScalingMode +
                ", pageMargin=" + pageMargin +
                ", pageLimit=" + pageLimit +
                ", pagerId=" + pagerId +
                '}';
    }
}
