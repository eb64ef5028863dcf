package com.uc.channelsdk.base.business.stat;

import java.util.HashMap;

/**
 * 统计服务相关的约定。
 */
public interface StatAgent {

    /**
     * 上报事件。
     *
     * @param category 事件类型
     * @param eventId 事件 Id
     * @param stats 事件相关属性的键值对列表
     */
    void onEvent(String category, String eventId, HashMap<String, String> stats);

    /**
     * <p>接收 key1/value1/key2/value2 格式的可变键值对数组，需要满足成对出现。
     *
     * @param category 事件类型
     * @param eventId 事件 Id
     * @param keyValue 事件相关属性的键值对列表
     */
    void onEvent(String category, String eventId, String... keyValue);
}
