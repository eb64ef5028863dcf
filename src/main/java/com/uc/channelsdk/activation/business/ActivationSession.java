package com.uc.channelsdk.activation.business;

import android.content.Context;
import android.content.Intent;

import com.uc.channelsdk.activation.business.back.BackHandlerHub;
import com.uc.channelsdk.activation.business.back.UCLinkResultDispatcher;
import com.uc.channelsdk.activation.export.ActivationConfig;
import com.uc.channelsdk.activation.export.Bridge;
import com.uc.channelsdk.activation.export.ChannelMatchResult;
import com.uc.channelsdk.activation.export.UCLink;
import com.uc.channelsdk.base.export.Const;
import com.uc.channelsdk.base.util.Logger;
import com.uc.channelsdk.base.util.SPrefHelper;
import com.uc.channelsdk.base.util.StringUtils;
import com.uc.channelsdk.base.util.SystemObserver;

/**
 * One app run of the SDK: the UCLink that started it and whether this install still needs its
 * activation request. An install counts as activated once a request for its version code
 * succeeded (SPrefHelper.KEY_VERSION_CODE); until then every start asks again.
 */
public class ActivationSession {

    public final Context context;
    public final ActivationRequestManager requestManager;
    public final UCLinkResultDispatcher resultDispatcher;

    public ActivationSession(Context context, BackHandlerHub backHandler) {
        this.context = context;
        resultDispatcher = new UCLinkResultDispatcher(backHandler);
        requestManager = new ActivationRequestManager(context);
    }

    /**
     * Parses the start intent and tells whether an activation request is due; with an automatic
     * config the request goes out at once.
     */
    public boolean initSession(Intent intent) {
        parseUCLink(intent, true);
        boolean need = needSendActivationRequest();
        ActivationConfig config = ChannelSdkManager.getConfigManager().config;
        if (need && config != null && !config.isActivationRequestManual()) {
            onReadyToSendActivationRequest();
        }
        return need;
    }

    public boolean needSendActivationRequest() {
        return getRequestType() >= 0;
    }

    /**
     * @return false when this install is activated already, so nothing was sent
     */
    public boolean onReadyToSendActivationRequest() {
        int requestType = getRequestType();
        if (requestType < 0) {
            return false;
        }
        SPrefHelper.getInstance(context).putBoolean(SPrefHelper.KEY_IS_NEW_INSTALL,
                requestType == ChannelMatchResult.NEW_INSTALL_REQUEST);
        requestManager.sendActivationRequest(requestType, isRetry());
        return true;
    }

    /**
     * Re-activation is for installs that are activated already.
     */
    public boolean onReadyToSendReActivationRequest() {
        if (needSendActivationRequest()) {
            return false;
        }
        requestManager.sendReActivationRequest();
        return true;
    }

    public boolean hasGatheredEnoughPackageInfo() {
        ConfigManager configManager = ChannelSdkManager.getConfigManager();
        boolean hasReferrer = configManager.referrerInfo != null || configManager.commonReferrerInfo != null
                || requestManager.ucLink != null;
        return !StringUtils.isEmpty(configManager.getHostPackageInfo(Const.DEVICE_INFO_UTDID)) && hasReferrer;
    }

    public UCLink parseUCLink(Intent intent, boolean showLogInDebugActivity) {
        UCLink ucLink = UCLink.parse(intent);
        Logger.d("ChannelSDK", "parse UCLink " + ucLink);
        if (ucLink != null) {
            requestManager.ucLink = ucLink;
        }
        resultDispatcher.dispatchResult(ucLink, showLogInDebugActivity, true);
        return ucLink;
    }

    public UCLink parseUCLinkStandalone(Intent intent) {
        return UCLink.parse(intent);
    }

    /**
     * NEW_INSTALL_REQUEST, REPLACE_INSTALL_REQUEST, or -1 when no activation is due. The host's
     * PackageVersionObserver, when set, decides instead of the stored version code.
     */
    private int getRequestType() {
        Bridge.PackageVersionObserver observer = ChannelSdkManager.getConfigManager().packageVersionObserver;
        if (observer != null) {
            if (observer.isNewInstall()) {
                return ChannelMatchResult.NEW_INSTALL_REQUEST;
            }
            if (observer.isReplaceInstall()) {
                return ChannelMatchResult.REPLACE_INSTALL_REQUEST;
            }
            if (!observer.isRetryRequest()) {
                return -1;
            }
            return SPrefHelper.getInstance(context).getBoolean(SPrefHelper.KEY_IS_NEW_INSTALL, true)
                    ? ChannelMatchResult.NEW_INSTALL_REQUEST : ChannelMatchResult.REPLACE_INSTALL_REQUEST;
        }
        int activatedVersion = SPrefHelper.getInstance(context).getInt(SPrefHelper.KEY_VERSION_CODE, -1);
        if (activatedVersion == -1) {
            return ChannelMatchResult.NEW_INSTALL_REQUEST;
        }
        return activatedVersion != SystemObserver.getVersionCode(context) ? ChannelMatchResult.REPLACE_INSTALL_REQUEST : -1;
    }

    private boolean isRetry() {
        Bridge.PackageVersionObserver observer = ChannelSdkManager.getConfigManager().packageVersionObserver;
        return observer != null && !observer.isNewInstall() && !observer.isReplaceInstall() && observer.isRetryRequest();
    }
}
