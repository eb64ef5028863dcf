package com.welvotro.sdk.ads;

class SplashAd$3$1 implements Runnable {
    final SplashAd$3 this$0;

    public SplashAd$3$1(SplashAd$3 splashAd$3) {
        this$0 = splashAd$3;
    }

    @Override
    public void run() {
        if (this$0.this$0.mAdListener != null) {
            // Error 1002 is reported for this ad id when the request or controller was missing at
            // load time.
            this$0.this$0.mAdListener.onAdError(this$0.this$0, new AdError(1002, "Ad[" + this$0.this$0.mAdId + "]Invalid request/setController"));
        }
    }
}
