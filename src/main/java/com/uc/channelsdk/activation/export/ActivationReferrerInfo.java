/*
 * Plain holder for install referrer data kept as strings: the channel, install version and time,
 * the referrer, the click time, the deeplinks, an instant parameter, and server-side install and
 * click times. Bridge.updateReferrerInfo stores the object in the config manager, and
 * Bridge.getReferrerInfo returns that stored reference.
 */
package com.uc.channelsdk.activation.export;

public class ActivationReferrerInfo {
    /**
     * Fields are public, and every value, including the times, is a String with no parsing or
     * validation; a field that is never set stays null.
     */
    public String ch;
    public String installVersion;
    public String firstInstallTime;
    public String installReferrer;
    public String clickTime;
    public String deeplink;
    public String deferredDeeplink;
    public String instantParam;

    /**
     * Server-side install and click times, held apart from the client values above.
     */
    public String serverFirstInstallTime;
    public String serverClickTime;


    public String getCh() {
        return ch;
    }

    public String getDeferredDeeplink() {
        return deferredDeeplink;
    }

    public void setDeferredDeeplink(String deferredDeeplink) {
        this.deferredDeeplink = deferredDeeplink;
    }

    public String getInstantParam() {
        return instantParam;
    }

    public void setInstantParam(String instantParam) {
        this.instantParam = instantParam;
    }

    public String getInstallVersion() {
        return installVersion;
    }

    public String getFirstInstallTime() {
        return firstInstallTime;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }

    public String getClickTime() {
        return clickTime;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getServerFirstInstallTime() {
        return serverFirstInstallTime;
    }

    public String getServerClickTime() {
        return serverClickTime;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public void setInstallVersion(String installVersion) {
        this.installVersion = installVersion;
    }

    public void setFirstInstallTime(String firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public void setInstallReferrer(String installReferrer) {
        this.installReferrer = installReferrer;
    }

    public void setClickTime(String clickTime) {
        this.clickTime = clickTime;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setServerFirstInstallTime(String serverFirstInstallTime) {
        this.serverFirstInstallTime = serverFirstInstallTime;
    }

    public void setServerClickTime(String serverClickTime) {
        this.serverClickTime = serverClickTime;
    }
}
