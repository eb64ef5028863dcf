package com.adjust.sdk;

/**
 * Pre-launch command that hands the captured measurement consent to the activity handler.
 */
public final class d0_2 implements IRunActivityHandler {
    public final boolean a;

    public d0_2(boolean value) {
        this.a = value;
    }

    @Override
    public final void run(ActivityHandler activityHandler) {
        activityHandler.trackMeasurementConsent(a);
    }
}
