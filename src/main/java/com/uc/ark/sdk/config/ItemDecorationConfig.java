/*
 * Holds grid spacing settings as plain getter and setter pairs: a column count defaulting to 2,
 * and paddings and gaps defaulting to 0 through field initialisation. It overrides toString but
 * not equals or hashCode, so ChannelConfig's equality treats these objects by identity.
 */
package com.uc.ark.sdk.config;

public class ItemDecorationConfig {
    private final static String TAG = "ItemDecorationConfig";
    /**
     * The setters do no range check, so a column count of zero or below is stored as given.
     */
    private int mColumn = 2;//列数,默认2列
    private int mPaddingTop;//顶部padding
    private int mPaddingLeft;//左padding
    private int mPaddingRight;//右padding
    private int mGapVertical;//垂直间距
    private int mGapHorizontal;//水平间距

    public int getColumn() {
        return mColumn;
    }

    public void setColumn(int column) {
        this.mColumn = column;
    }

    public int getPaddingTop() {
        return mPaddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        this.mPaddingTop = paddingTop;
    }

    public int getPaddingLeft() {
        return mPaddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.mPaddingLeft = paddingLeft;
    }

    public int getPaddingRight() {
        return mPaddingRight;
    }

    public void setPaddingRight(int paddingRight) {
        this.mPaddingRight = paddingRight;
    }

    public int getGapVertical() {
        return mGapVertical;
    }

    public void setGapVertical(int gapVertical) {
        this.mGapVertical = gapVertical;
    }

    public int getGapHorizontal() {
        return mGapHorizontal;
    }

    public void setGapHorizontal(int gapHorizontal) {
        this.mGapHorizontal = gapHorizontal;
    }

    @Override
    public String toString() {
        // Prints the six values under their m-prefixed field names and leaves TAG out.
        return "ItemDecorationConfig{" +
                "mColumn=" + mColumn +
                ", mPaddingTop=" + mPaddingTop +
                ", mPaddingLeft=" + mPaddingLeft +
                ", mPaddingRight=" + mPaddingRight +
                ", mGapVertical=" + mGapVertical +
                ", mGapHorizontal=" + mGapHorizontal +
                '}';
    }
}
