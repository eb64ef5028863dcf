package com.ralsadex.tlog;

/**
 * Receives the progress of a report upload; all three methods may be skipped when no callback is
 * set.
 */
public interface IReportCallback {

    /**
     * 上报开始回调,tag 当前任务上报数据的附加标签
     * @param tag
     */
    void onStart(String tag);

    /**
     *  上报完成回调
     */
    void onComplete();

    /**
     *  上报错误回调
     * @param code  错误码
     * @param msg   错误信息
     */
    void onError(int code, String msg, Object sender);

}
