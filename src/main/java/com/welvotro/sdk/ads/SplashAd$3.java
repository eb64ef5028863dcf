package com.welvotro.sdk.ads;

import com.welvotro.sdk.SdkApplication;
import com.welvotro.sdk.ads.Interface.IAppController;

class SplashAd$3 implements Runnable {
    final IAppController val$iAppController;
    final AdRequest val$request;
    final SplashAd this$0;

    public SplashAd$3(SplashAd splashAd, IAppController iAppController, AdRequest adRequest) {
        this$0 = splashAd;
        val$iAppController = iAppController;
        val$request = adRequest;
    }

    @Override
    public void run() {
        // With no app controller, nothing happens and no error is reported.
        if (val$iAppController != null) {
            // Registering is expected to call setController back; only then can mController be
            // non-null for the check below.
            val$iAppController.register(this$0.getClass(), this$0.mImpl, 0);
            // A missing request or a controller that was not set is reported as an error later,
            // through the posted runnable, instead of inside this run.
            if (val$request == null || this$0.mController == null) {
                SdkApplication.postDelayed(new SplashAd$3$1(this));
                return;
            }
            // The request is stored before loadAd, because the controller may read requestOptions
            // and slotId during loading.
            this$0.mAdRequest = val$request;
            this$0.mController.loadAd(this$0.mAdId);
        }
    }
}
