package com.adjust.sdk;

/**
 * Pre-launch command that resets the session callback parameters of the handler it is given.
 */
public final class k_2 implements IRunActivityHandler {
    @Override
    public final void run(ActivityHandler activityHandler) {
        activityHandler.resetSessionCallbackParametersI();
    }
}
