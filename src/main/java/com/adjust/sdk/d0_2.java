package com.adjust.sdk;

/**
 * Command that passes the captured flag to ActivityHandler.L when run.
 */
public final class d0_2 implements IRunActivityHandler {
    public final boolean a;

    public d0_2(boolean value) {
        this.a = value;
    }

    @Override
    public final void run(ActivityHandler activityHandler) {
        ActivityHandler.L(activityHandler, a);
    }
}
