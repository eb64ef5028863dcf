/*
 * Host-supplied referrer data kept as plain strings: the channel, the caller's package, URL and
 * source channel, several install, update, enter and download times, the install package, a type
 * and a referrer. Bridge.updateCommonReferrerInfo stores the whole object in the config manager.
 * Values are not parsed or validated, and unset fields stay null.
 */
package com.uc.channelsdk.activation.export;

/**
 * 通用渠道信息
 */
public class CommonReferrerInfo {
    /**
     * The ch field is read and written through getChannel and setChannel, not getCh and setCh as
     * in ActivationReferrerInfo.
     */
    public String ch;
    public String callerPackage;
    public String callerUrl;
    public String callerSrcCh;
    /**
     * All times are strings in whatever format the host writes.
     */
    public String firstInstallTime;
    public String installTime;
    public String lastUpdateTime;
    public String enterTime;
    public String downloadTime;
    public String installPackage;
    /**
     * type and referrer are free-form strings with no checked set of values here.
     */
    public String type;
    public String referrer;

    public String getCallerPackage() {
        return callerPackage;
    }

    public String getCallerSrcCh() {
        return callerSrcCh;
    }

    public String getCallerUrl() {
        return callerUrl;
    }

    public String getChannel() {
        return ch;
    }

    public String getDownloadTime() {
        return downloadTime;
    }

    public String getEnterTime() {
        return enterTime;
    }

    public String getFirstInstallTime() {
        return firstInstallTime;
    }

    public String getInstallPackage() {
        return installPackage;
    }

    public String getInstallTime() {
        return installTime;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getType() {
        return type;
    }

    public void setCallerPackage(String aCallerPackage) {
        this.callerPackage = aCallerPackage;
    }

    public void setCallerSrcCh(String aCallerSrcCh) {
        this.callerSrcCh = aCallerSrcCh;
    }

    public void setCallerUrl(String aCallerUrl) {
        this.callerUrl = aCallerUrl;
    }

    public void setChannel(String ch) {
        this.ch = ch;
    }

    public void setDownloadTime(String aDownloadTime) {
        this.downloadTime = aDownloadTime;
    }

    public void setEnterTime(String aEnterTime) {
        this.enterTime = aEnterTime;
    }

    public void setFirstInstallTime(String aFirstInstallTime) {
        this.firstInstallTime = aFirstInstallTime;
    }

    public void setInstallPackage(String aInstallPackage) {
        this.installPackage = aInstallPackage;
    }

    public void setInstallTime(String aInstallTime) {
        this.installTime = aInstallTime;
    }

    public void setLastUpdateTime(String aLastUpdateTime) {
        this.lastUpdateTime = aLastUpdateTime;
    }

    public void setReferrer(String aReferrer) {
        this.referrer = aReferrer;
    }

    public void setType(String aType) {
        this.type = aType;
    }
}
