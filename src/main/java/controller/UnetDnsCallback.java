package controller;

import com.uc.module.iflow.NewsIFlowController;

/**
 * Told the answer of a host resolution through the unet engine.
 */
public class UnetDnsCallback extends HttpDnsCallback {
    public UnetDnsCallback(NewsIFlowController controller) {
        super(controller);
    }
}
