package com.uc.ark.sdk.components.card.adwords;

import ai.TrackRequest;

/**
 * Records the answer of one of an ad's tracking URLs.
 */
public class ClickCallback implements TrackRequest.Callback {
    private final ArkAdStat.StatParams mStat;
    private final String mKind;
    private final String mKey;

    public ClickCallback(AdwordsHelper helper, ArkAdStat.StatParams stat, String kind, String recoid, String key) {
        mStat = stat;
        mKind = kind;
        mKey = key;
        if (mStat != null && mStat.recoid == null) {
            mStat.recoid = recoid;
        }
    }

    @Override
    public void onResult(String url, boolean success) {
        ArkAdStat.statTrack(mStat, mKind, mKey, success);
    }
}
