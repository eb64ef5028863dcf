package com.uc.channelsdk.base.export;

import android.content.Context;

/**
 * 信息管理抽象类。
 */
public abstract class AbsManager {

    /**
     * Fixed at construction. Subclasses read and write package info through this context.
     */
    public final Context context;

    public AbsManager(Context context) {
        this.context = context;
    }

    /**
     * 查询信息。
     *
     * @param key 键
     * @return 值
     */
    public abstract String getPackageInfo(String key);

    /**
     * 更新信息。
     *
     * @param key 键
     * @param value 值
     */
    public abstract void updatePackageInfo(String key, String value);
}
