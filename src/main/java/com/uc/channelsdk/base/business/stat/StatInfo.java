/*
 * Has no fields or methods; the constructor keeps nothing it creates.
 */
package com.uc.channelsdk.base.business.stat;

import java.util.HashMap;

/**
 * <p>统计信息类。
 */
public class StatInfo {

    public StatInfo() {
        new HashMap<>();
    }
}
