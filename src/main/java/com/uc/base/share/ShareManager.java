/*
 * Factory and global setup for sharing. Each Type constant names the IShare class that
 * createShareInstance builds by reflection through its no-argument constructor, with a
 * DefaultShare as fallback on any failure. A third factory targets a given package and class. init
 * copies a ShareConfig into the PanelConfig singleton, where the values stay until the next init
 * call.
 */
package com.uc.base.share;

import androidx.annotation.NonNull;

import com.uc.base.share.bean.DisplayParams;
import com.uc.base.share.bean.ShareConfig;

import java.util.ArrayList;

import impl.AllShare;
import impl.DefaultShare;
import impl.ParamsShare;
import impl.ShareByName;

import panel.PanelConfig;

public class ShareManager {

    /**
     * 分享类型
     * ShareManager.createShareInstance(Type.TypePreset)创建
     */
    public enum Type {
        TypePreset {

            @Override
            public final Class realType() {
                return DefaultShare.class;
            }
        },

        TypeAll {
            @Override
            public final Class realType() {
                return AllShare.class;
            }
        };

        public abstract Class realType();
    }

    /**
     * 创建分享
     */
    @NonNull
    public static IShare createShareInstance(@NonNull Type type) {
        try {
            // Any reflection failure, such as a missing or inaccessible constructor, gives a
            // DefaultShare instead of an exception.
            return (IShare) type.realType().newInstance();
        } catch (Exception e) {
            return new DefaultShare();
        }
    }

    /**
     * 创建分享并设置展示参数
     */
    @NonNull
    public static IShare createShareInstance(@NonNull Type type, DisplayParams params) {
        try {
            // The cast also fails when the chosen class is not a ParamsShare; that exception is
            // caught as well, and the params still reach the DefaultShare below.
            ParamsShare share = (ParamsShare) type.realType().newInstance();
            share.setDisplayParams(params);

            return share;
        } catch (Exception e) {
            DefaultShare share = new DefaultShare();
            share.setDisplayParams(params);

            return share;
        }
    }

    /**
     * 指定packageName和className进行分享
     */
    public static IShare createShareInstance(@NonNull String packageName, String className) {
        return new ShareByName(packageName, className);
    }

    /**
     * 配置参数
     * 用于处理：showTitle、showCancelButton、visibleCount、packageList、enableMore、item样式、multilinePackageList、appKeyForShortLink、signKeyForShortLink、requestUrlForShortLink
     * @param config
     */
    public static void init(ShareConfig config) {
        PanelConfig cfg = PanelConfig.Holder.getInstance();
        cfg = PanelConfig.Holder.getInstance();
        cfg.showTitle = config.showTitle;
        cfg.showCancelButton = config.showCancelButton;
        cfg.visibleCount = config.visibleCount;
        cfg.packageList = config.packageList;
        cfg.enableMore = config.enableMore;
        cfg.itemChainStyle = config.itemChainStyle;
        cfg.itemMargin = config.itemMargin;
        cfg.itemWidth = config.itemWidth;

        // A new list on each call, so rows from an earlier init never carry over. Explicit rows
        // win; otherwise packageList becomes one row, e.g. {a, b} gives [[a, b]], and with neither
        // the list stays empty.
        cfg.multilinePackageList = new ArrayList<>();
        if (config.getMultilinePackageList() != null) {
            cfg.multilinePackageList.addAll(config.getMultilinePackageList());
        } else if (cfg.packageList != null) {
            cfg.multilinePackageList.add(cfg.packageList);
        }

        cfg.appKeyForShortLink = config.appKeyForShortLink;
        cfg.signKeyForShortLink = config.signKeyForShortLink;
        cfg.requestUrlForShortLink = config.requestUrlForShortLink;
    }

}
