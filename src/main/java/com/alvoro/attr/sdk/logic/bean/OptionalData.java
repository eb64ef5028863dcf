/*
 * Public-field holder for optional device, publisher and version values plus an open map, all kept
 * from code shrinking.
 */
package com.alvoro.attr.sdk.logic.bean;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class OptionalData {
    @Keep
    public String mac;
    @Keep
    public String imei;
    @Keep
    public int staticPid;
    @Keep
    public String staticPub;
    @Keep
    public String staticSubpub;
    @Keep
    public String appSubVersion;
    @Keep
    public Map<String, Object> extMap;
}
