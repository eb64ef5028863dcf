/*
 * Device query result given to QueryDeviceInfoHandler.onReceiveDeviceInfo; day counts and
 * timestamps are strings.
 */
package com.uc.channelsdk.activation.export;

public class QueryDeviceInfo {

    public String utdid;

    public String inactiveDays;

    public String originUtdid;

    public String originInactiveDays;

    public String originTimeStamp;

    public String activeTimeStamp;

    public long costTime;
}
