package com.uc.channelsdk.monitor;

import com.uc.channelsdk.activation.export.UCLink;

/**
 * 事件执行过程中的记录
 */
public class EventRecord {
     /**
     * 当前事件类型
     */
    public UclinkEvent event;
    /**
     * 是否结束
     */
    public boolean finished = false;
     /**
     * 开始时间
     */
    public long startTime = -1;
     /**
     * 结束时间
     */
    public long endTime = -1;
     /**
     * 记录的是uclink链接
     */
    public String url;
     /**
     * 来源
     */
    public String source;
     /**
     * 目标
     */
    public String target;
     /**
     * 记录的uclink信息
     */
    public UCLink link;
     /**
     * 权限
     */
    public boolean permitted;
    /**
     * 创建时间
     */
    public long createTime;
}
