package com.adjust.sdk;

/**
 * Command that calls ActivityHandler.m on the handler it is given.
 */
public final class k_2 implements IRunActivityHandler {
    @Override
    public final void run(ActivityHandler activityHandler) {
        ActivityHandler.m(activityHandler);
    }
}
