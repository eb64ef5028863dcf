/*
 * Mutable holder for one image item: a string flag, a drawable icon and a selected state. They
 * start as null, null and false, with plain getters and setters.
 */
package com.uc.ark.extend.comment.emotion.model;

import android.graphics.drawable.Drawable;

/**
 * Description 实体类
 */

public class ImageModel {
    private String mFlag = null;

    //图片
    private Drawable mIcon = null;
    //视图是否显示 已选中
    private boolean mIsSelected = false;

    public String getFlag() {
        return mFlag;
    }

    public void setFlag(String flag) {
        mFlag = flag;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public void setIcon(Drawable icon) {
        mIcon = icon;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    @Override
    public String toString() {
        // The debug text lists all three fields; the icon appears through its own toString, or as
        // null.
        return "ImageModel{" +
                "mFlag='" + mFlag + '\'' +
                ", mIcon=" + mIcon +
                ", mIsSelected=" + mIsSelected +
                '}';
    }
}
