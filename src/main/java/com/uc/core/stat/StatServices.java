/*
 * Static entry points that hand statistics to StatChannel.Dispatcher, dropping them when no
 * dispatcher instance exists. Key/value events go through reportStat, and single numbers go
 * through recordLong as a "name,value" string. Counter arrays are summed per type in StatBuffer
 * and reported once their first-seen time is old enough. Native code calls waStat, which sends
 * "v8_stats" to V8StatsReporter and everything else to reportStat.
 */
package com.uc.core.stat;

import java.util.HashMap;

import org.chromium.base.annotations.CalledByNativeUC;
import org.chromium.base.annotations.JNINamespace;
import org.chromium.base.annotations.UsedByReflection;

/**
 * 打点接口类
 */
@JNINamespace("uc::stat")
@UsedByReflection("U4WPKAdapter.java")
public class StatServices {
    @UsedByReflection("U4WPKAdapter.java")
    public static void WaStat(String s, HashMap<String, String> hashMap) {
        assert s != null;
        assert hashMap != null;

        // Fixed category "core" and component "u4"; s becomes the type.
        reportStat("core", "u4", s, hashMap);
    }

    /**
     * 数量级分桶
     * @param num 待考察数字
     * @return 数字的十进制位数，最大为10
     */
    public static int magnitudeBucket(long num) {
        // Nested comparisons pick the digit count, e.g. 12345 is under 100000 but not under 10000,
        // giving 5; any negative number falls below 10 and gives 1.
        if (num < 100000) {
            if (num < 100) {
                if (num < 10) {
                    return 1;
                } else {
                    return 2;
                }
            } else if (num < 1000) {
                return 3;
            } else if (num < 10000) {
                return 4;
            } else {
                return 5;
            }
        } else if (num < 10000000) {
            if (num < 1000000) {
                return 6;
            } else {
                return 7;
            }
        } else if (num < 100000000) {
            return 8;
        } else if (num < 1000000000) {
            return 9;
        } else {
            return 10;
        }
    }

    public static StatServices getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 利用标准统计接口记录自定义字段日志
     * @param dataType 统计自定义字段
     * @param num 自定义字段的值
     */
    public static void recordLong(String dataType, long num) {
        if (dataType == null || "".equals(dataType)) {
            return;
        }
        StatChannel.Dispatcher dispatcher = StatChannel.Dispatcher.getInstance();

        if (dispatcher != null) {
            // recordLong("x", 42) dispatches the string "x,42".
            dispatcher.dispatch(new StringBuilder(dataType).append(",").append(String.valueOf(num)).toString());
        }
    }

    /**
     * 利用标准统计接口记录日志
     * @param category 大类
     * @param component 中类
     * @param type 小类
     * @param attributes 扩展字段
     */
    public static void reportStat(String category, String component, String type, HashMap<String, String> attributes) {
        assert category != null;
        assert component != null;
        assert type != null;
        assert attributes != null;
        StatChannel.Dispatcher dispatcher = StatChannel.Dispatcher.getInstance();
        // An empty attributes map is dropped, as is any event when there is no dispatcher.
        if (dispatcher != null && attributes.size() > 0) {
            dispatcher.dispatch(new StatChannel.StatEvent(category, component, type, attributes));
        }
    }

    /**
     * 给定类型还没有计数时记录新数组，否则逐项累加；满足时间条件时上报
     * @param type 该统计的关键词
     * @param values 要累计的数值数组
     */
    public static void accumulateCounts(String type, int[] values) {
        // 捕获所有异常，统计失败不影响调用方
        try {
            StatBuffer statBuffer = StatBuffer.getInstance();
            if (type == null || values == null || "".equals(type) || values.length == 0) {
                return;
            }

            // Seconds, matching the 60 and 1800 thresholds below.
            final long now = System.currentTimeMillis() / 1000;

            if (statBuffer.counts.containsKey(type)) {
                final int[] countList = statBuffer.counts.get(type);
                // Adds only over the shorter length, e.g. stored [1,2,3] plus [10,20] gives
                // [11,22,3]; values beyond the stored length are ignored.
                final int length = (values.length > countList.length ? countList.length : values.length);
                for (int i = 0; i < length; i++) {
                    countList[i] = countList[i] + values[i];
                }
            } else {
                // The caller's own array is stored, so later calls for this type add into it.
                statBuffer.counts.put(type, values);
            }
            // The first-seen time is kept as is; nothing here updates it after a report.
            if (!statBuffer.times.containsKey(type)) {
                statBuffer.times.put(type, now);
            }

            // Reporting needs the type not pending and more than 1800 seconds since its first-seen
            // time, e.g. stored 1000 and now 2900 gives 1900 and reports.
            if (now - statBuffer.times.get(type) > 60 || now == statBuffer.times.get(type)) {
                if (!statBuffer.isPending(type)) {
                    if (now - statBuffer.times.get(type) > 1800) {
                        statBuffer.report(type);
                    }
                }
            }
        } catch(Throwable ignored) {
        }
    }

    @CalledByNativeUC
    private static void waStat(String category, String component, String type, Object value) {
        // value must be a HashMap from native; any other type throws ClassCastException here.
        HashMap<String, String> attibutes = (HashMap<String, String>) value;
        if ("v8_stats".equals(type)) {
            V8StatsReporter.report(attibutes);
        } else {
            reportStat(category, component, type, attibutes);
        }
    }

    public static final class SingletonHolder {
        /**
         * Created on first use of SingletonHolder, since the JVM initializes the holder class
         * lazily.
         */
        private static final StatServices INSTANCE = new StatServices();

        public static StatServices getInstance() {
            return INSTANCE;
        }

    }
}
