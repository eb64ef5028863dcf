package com.uc.channelsdk.base.export;

import java.util.HashMap;

/**
 * 自定义统计：在 SDK 上报统计前拿到完整的参数表。
 */
public interface IChannelStat {

    /**
     * Receives the live map of a stat event before it is sent, so entries changed here are sent
     * too.
     */
    void onStatHashMap(HashMap<String, String> stats);
}
