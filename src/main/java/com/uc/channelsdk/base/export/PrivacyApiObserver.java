package com.uc.channelsdk.base.export;

/**
 * 隐私接口观察者：由 Host 提供设备标识，SDK 不再自行读取系统接口。
 */
public interface PrivacyApiObserver {

    String getIMEI();

    String getIMSI();

    String getAndroidId();

    String getMacAddress();
}
