/*
 * One entry in a share list or panel. It pairs a package and an optional activity class with the
 * label and icon to display. mItemType marks whether the entry launches an app, expands more
 * options, copies a link, is custom, or breaks the row. New entries default to App.
 */
package com.uc.base.share.bean;

import android.graphics.drawable.Drawable;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

/**
 * 分享item
 * 同时包含icon和label
 *
 */
public class QueryShareItem {

    @ItemType
    public int mItemType = ItemType.App;
    @NonNull
    public String mPackageName;
    public String mClassName;
    public String mLabel;
    public Drawable mIcon;

    public QueryShareItem(){}

    public QueryShareItem(@NonNull String packageName, String className, @NonNull String label, @NonNull Drawable icon) {
        mPackageName = packageName;
        mClassName = className;
        mLabel = label;
        mIcon = icon;
    }

    @IntDef({ItemType.App, ItemType.More, ItemType.copyLink, ItemType.CustomItem, ItemType.LineBreak})
    public @interface ItemType {
        int App = 0; // 一般分享
        int More = 1; // 展开
        @Deprecated
        int copyLink = 2; // 复制链接
        int CopyLink = 2;
        int CustomItem = 3; // 自定义
        int LineBreak = 4; // 换行
    }

}
