/*
 * Delivers a parsed UCLink in two steps. First it shows or dismisses the back view on the shared
 * BackHandlerHub. Then it notifies the host listener that Bridge.setUCLinkParseListener installs.
 */
package com.uc.channelsdk.activation.business.back;

import com.uc.channelsdk.activation.export.Bridge;
import com.uc.channelsdk.activation.export.UCLink;
import com.uc.channelsdk.base.util.Logger;

/**
 * 对UCLink的消费者进行回调的类
 */
public class UCLinkResultDispatcher {
    public BackHandlerHub backHandler;
    public Bridge.UCLinkParseListener listener;

    public UCLinkResultDispatcher(BackHandlerHub backController) {
        this.backHandler = backController;
    }

    public void dispatchResult(UCLink ucLink, boolean showLogInDebugActivity, boolean goToLastPage) {
        //优先进行回退
        if (goToLastPage && ucLink != null) {
            if (ucLink.isShowBack()) {
                backHandler.showBackView(ucLink);
            } else {
                backHandler.dismissBackView(true);
            }
        }
        //回调给外部
        if (listener != null) {
            if (showLogInDebugActivity) {
                Logger.d("ChannelSDK", "call back host to process UCLink " + ucLink);
            }
            listener.onParseFinish(ucLink);
        }
    }

}
