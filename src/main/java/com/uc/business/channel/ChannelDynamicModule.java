/*
 * Exposes channel SDK calls as @Invoker entry points. Each entry point first passes the current
 * app startup state to SdkGuard.ensureInitialized, and only then forwards to the shared
 * ChannelRequestSender.INSTANCE, so the guard always runs before a request is sent.
 */
package com.uc.business.channel;

import com.uc.annotation.Invoker;

import callback.ActivationRequestCallback;
import channelhost.ChannelRequestSender;
import core.AppStartupState;
import request.ActivationRequest;
import sdkinit.SdkGuard;

public class ChannelDynamicModule {
    @Invoker
    public static void checkChannelSDKInitialized() {
        // 确认channel相关能力是否已经被初始化
        SdkGuard.ensureInitialized(AppStartupState.current());
    }

    @Invoker
    public boolean sendActivationRequestSync(ActivationRequest request, ActivationRequestCallback callback) {
        // 尝试调用channel的同步请求，这边确认channel相关能力是否已经被初始化
        SdkGuard.ensureInitialized(AppStartupState.current());
        // Returns whatever the sender reports for the synchronous activation request, and hands
        // the callback through unchanged.
        return ChannelRequestSender.INSTANCE.sendActivationRequestSync(request, callback);
    }

    @Invoker
    public void sendAttributionRequest(ActivationRequest request) {
        // 仅上传归因
        SdkGuard.ensureInitialized(AppStartupState.current());
        ChannelRequestSender.INSTANCE.sendAttributionRequest(request);
    }
}
