/*
 * Lists the stages of a uclink flow, from activity creation through permission display, data
 * requests and URL rule runs to the business result. Each constant carries a fixed string label
 * that the constructor stores in eventName.
 */
package com.uc.channelsdk.monitor;

/**
 * 不同的事件类型
 */
public enum UclinkEvent {
    /**
     * 拉起uclink的activity创建
     */
    EVENT_ACTIVITY_CREATE("uclink_act_create"),
    /**
     * 申请权限开始
     */
    EVENT_START_SHOW_PERMISSION("uclink_show_perm"),
    /**
     * 申请权限结束
     */
    EVENT_FINISH_SHOW_PERMISSION("uclink_finish_perm"),
    /**
     * 开始请求数据
     */
    EVENT_START_REQUEST_BUWANG("uclink_request_bw"),
    /**
     * 请求1012数据
     */
    EVENT_1012("uclink_1012"),
    /**
     * 接收回传的数据
     */
    EVENT_RECEIVE_UCLINK("receive_uclink"),
    /**
     * 业务开始前的流程结束
     */
    EVENT_START_FINISH("uclink_start_fin"),
    /**
     * UCLINK解析，开始业务
     */
    EVENT_START_BIZ("uclink_start_biz"),
    /**
     * url规则运行，0次
     */
    EVENT_URL_T0("uclink_url_t0"),
    /**
     * url规则运行，1次
     */
    EVENT_URL_T1("uclink_url_t1"),
    /**
     * url规则运行，2次
     */
    EVENT_URL_T2("uclink_url_t2"),
    /**
     * url规则运行，3次
     */
    EVENT_URL_T3("uclink_url_t3"),
    /**
     * UCLINK解析，业务结果返回
     */
    EVENT_FINISH_BIZ("uclink_biz_fin");

    /**
     * Label given to the constant, e.g. EVENT_1012 holds "uclink_1012" and EVENT_FINISH_BIZ holds
     * "uclink_biz_fin".
     */
    public String eventName;

    UclinkEvent(String eventName) {
        this.eventName = eventName;
    }
}
