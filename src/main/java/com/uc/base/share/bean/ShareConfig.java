/*
 * Mutable settings that ShareManager.init copies into the panel configuration: title and cancel
 * button visibility, visible item count, package rows, the expand button, item layout and short
 * link keys. Rows added with addPanelItemRow take the place of packageList in init. When no rows
 * are added, packageList becomes the only row.
 */
package com.uc.base.share.bean;

import java.util.ArrayList;

/**
 *
 * 分享配置
 *
 */
public class ShareConfig {
    /**
     * Values for itemChainStyle; its default of 0 is AVERAGE.
     */
    public static class ItemChainStyle {
        public static final int AVERAGE = 0; // 等分
        public static final int SPREAD = 1; // 散开
    }

    public boolean showTitle = true;
    public boolean showCancelButton = true;

    /** 一般分享区域最多展示item数 */
    public int visibleCount = 4;
    /**
     * 一般分享列表
     */
    @Deprecated
    public String[] packageList;

    /** 多行列表 */
    private ArrayList<String[]> multilinePackageList;

    /** 是否展示 展开按钮 */
    public boolean enableMore = true;

    // Item样式
    public int itemChainStyle;
    public int itemMargin;
    public int itemWidth;

    /*短链配置*/
    public String appKeyForShortLink;
    public String signKeyForShortLink;
    public String requestUrlForShortLink;

    /**
     * 设置多行一般分享列表 增加一行，同时指定要展示的app
     *
     * @param appPackageNames
     *            增加哪些一般分享
     */
    public void addPanelItemRow(String[] appPackageNames) {
        // Created on the first add, so getMultilinePackageList returns null until a row is added;
        // each call appends one row in order.
        if (multilinePackageList == null) {
            multilinePackageList = new ArrayList<>();
        }
        multilinePackageList.add(appPackageNames);
    }

    public ArrayList<String[]> getMultilinePackageList(){
        return multilinePackageList;
    }
}
