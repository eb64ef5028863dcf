/*
 * Declares timing hooks for the SDK's startup, attribution and session stages. onRecordProcessTime
 * receives a finished measurement as a short name, a duration and a string parameter map.
 * onAttributionResponse receives an attribution object. Every other method takes no arguments and
 * marks the start or end of a named step. The interface itself imposes no order on these calls.
 */
package com.adjust.sdk;

import java.util.Map;

public interface IProcessTimeRecorder {

    // recording completed process
    void onRecordProcessTime(String shortName, long processTime, final Map<String, String> parameters);

    // activity handler
    // sdk init
    void onInitSdkStart();
    void onActivityHandlerConstructorStart();
    void onDeviceInfoInitEnd();
    void onActivityHandlerInstanceStart();
    void onActivityStateFileReadEnd();
    void onGdprReadEnd();
    /**
     * Unlike the marker methods around it, this one receives the attribution result rather than
     * only signalling a point in time.
     */
    void onAttributionResponse(AdjustAttribution adjustAttribution);
    void onPreLaunchActionsStart();
    void onPreLaunchActionsEnd();
    void onLaunchAttributionResponseCallbackStart();
    void onGetPushTokenEnd();
    void onActivityHandlerInitReloadPlayIdsEnd();
    void onActivityHandlerInitSavePushTokenEnd();
    /**
     * These two names differ only in word order and the Start suffix; they are separate hooks.
     */
    void onActivityHandlerStartI();
    void onActivityHandlerInitIStart();

    // read attribution
    void onReadAttributionStart();
    void onReadAttributionEnd();

    // attribution handler
    void onBoostrapLifecycleEnd();
    /**
     * Marks a scheduling point rather than a start or end of work.
     */
    void onSendAttributionTimerScheduled();
    void onAttributionPackageSendStart();
    void onAttributionPackageBuildStart();
    void onAttributionPackageSignParametersStart();
    void onAttributionPackageSignParametersEnd();
    void onAttributionConnectionEnd();
    void onAttributionGetResponseCodeEnd();
    void onAttributionReadResponseStart();
    void onAttributionParseResponseEnd();
    void onAttributionReadResponseEnd();
    void onAttributionResponseCallbackStart();
    void onAttributionGetInputStreamEnd();
    void onAttributionResponseEnd();
    // activity signer resume
    void onActivitySignerResumeEnd();

    // session handler
    void onSessionPackageSendStart();
    void onSessionSignParametersStart();
    void onSessionSignParametersEnd();
    void onSessionGenerateConnectionStart();
    void onSessionGenerateConnectionEnd();
    void onSessionWritePostBodyStart();
    void onSessionWritePostBodyEnd();
    void onSessionGetOutputStreamStart();
    void onSessionGetOutputStreamEnd();
    void onSessionGetResponseCodeStart();
    void onSessionGetResponseCodeEnd();
    void onSessionReadResponseStart();
    void onSessionResponseCheckStart();
    void onSessionResponseCheckAttributionStart();
    void onSessionParseResponseEnd();
    void onSessionReadResponseEnd();
    void onSessionResponseCallbackStart();
    void onSessionGetInputStreamStart();
    void onSessionGetInputStreamEnd();
    void onSessionResponseEnd();

    // session package first built
    void onActivityHandlerFirstSessionSendPackageProcess();
    void onActivityHandlerFirstSessionPackageSendEnd();
    void onActivityHandlerFirstSessionBuildParametersEnd();
    void onActivityHandlerFirstSessionPackageAddStart();
    void onActivityHandlerFirstSessionPackageAddEnd();

    // attribution callback
    void onUpdateAttributionCallbackStart();
    void onUpdateAttributionCallbackEnd();

    // start sdk
    void onReadConfigFileEnd();
    void onGlobalParametersReadEnd();
    void onReadActivityStateEnd();
}
