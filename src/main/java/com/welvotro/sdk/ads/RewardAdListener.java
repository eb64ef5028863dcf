package com.welvotro.sdk.ads;

/**
 * 激励广告的监听
 */
public interface RewardAdListener extends AdListener {
    /**
     * 用户获得奖励
     */
    void onAdRewarded(Ad ad);
}
