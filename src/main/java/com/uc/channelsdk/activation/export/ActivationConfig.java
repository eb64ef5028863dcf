/*
 * SDK config extended with activation options: whether activation requests are manual (the
 * default) or automatic, the back button colors, and whether multi-segment links are requested
 * (off by default). Fields are public and also have getters and setters.
 */
package com.uc.channelsdk.activation.export;

import android.graphics.Color;

import com.uc.channelsdk.base.export.SDKConfig;

public class ActivationConfig extends SDKConfig {
    /**
     * 是否手动和服务器发起激活请求
     * true ：手动 （默认)
     * false：自动
     */
    public boolean activationRequestManual = true;

    /**
     * uclink 返回按钮背景色
     */
    public int backBtnBgColor = 0xddff6118;
    /**
     * uclink 返回按钮前景色
     */
    public int backBtnFgColor = Color.WHITE;
    /**
     * 是否支持多段式uclink, 默认不支持
     */
    public boolean requestMultiSegment = false;

    /**
     * The app key goes to SDKConfig; Bridge.initialize later reads it back through getAppKey.
     */
    public ActivationConfig(String appkey) {
        super(appkey);
    }

    public int getBackBtnBgColor() {
        return backBtnBgColor;
    }

    public int getBackBtnFgColor() {
        return backBtnFgColor;
    }

    public boolean isActivationRequestManual() {
        return activationRequestManual;
    }

    /**
     * 将request流程设置为手动，子模块手动调用
     *
     * @param activationRequestManual
     */
    public void setActivationRequestManual(boolean activationRequestManual) {
        this.activationRequestManual = activationRequestManual;
    }

    /**
     * 设置uc link返回按钮的背景色
     *
     * @param backBtnBgColor
     */
    public void setBackBtnBgColor(int backBtnBgColor) {
        this.backBtnBgColor = backBtnBgColor;
    }

    public void setBackBtnFgColor(int backBtnFgColor) {
        this.backBtnFgColor = backBtnFgColor;
    }

    public boolean isRequestMultiSegment() {
        return requestMultiSegment;
    }

    public void setRequestMultiSegment(boolean requestMultiSegment) {
        this.requestMultiSegment = requestMultiSegment;
    }
}
