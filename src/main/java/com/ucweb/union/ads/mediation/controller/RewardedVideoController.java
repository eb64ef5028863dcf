/*
 * Handles rewarded video units through the TouchEventDelegate that the inherited mAdAdapterMap
 * keeps for each unit id. show calls the adapter's show, and onDestroy calls its destroy; each
 * does nothing when no adapter is registered for the unit. The six lifecycle callbacks from
 * AdController have empty bodies here, so load, show, click, close, error and release events get
 * no extra handling in this class.
 */
package com.ucweb.union.ads.mediation.controller;

import android.content.Context;

import com.welvotro.sdk.ads.AdError;
import com.welvotro.sdk.ads.Interface.IRewardedVideoController;
import com.welvotro.sdk.ads.common.AdDelegate;

import if0.AdAdapter;
import if0.TouchEventDelegate;

import of0.AdapterFactory;

public class RewardedVideoController extends
    AdController<TouchEventDelegate> implements IRewardedVideoController {

  private static final String TAG = "RewardedVideoController";


  public RewardedVideoController(AdapterFactory<TouchEventDelegate> adapterFactory) {
    super(adapterFactory);
  }

  @Override
  public void processAdClicked(String unitId, AdDelegate adDelegate,
      AdAdapter adAdapter) {
  }

  @Override
  public void processAdClosed(String unitId, AdDelegate adDelegate,
      AdAdapter adAdapter) {
  }


  @Override
  public void processAdError(String unitId, AdDelegate adDelegate, AdAdapter adAdapter,
      AdError adError) {
  }

  @Override
  public void processAdLoaded(String unitId, AdDelegate adDelegate,
      AdAdapter adAdapter) {
  }

  @Override
  public void processAdRelease(String unitId) {
  }

  @Override
  public void processAdShowed(String unitId, AdDelegate adDelegate,
      AdAdapter adAdapter) {
  }

  /**
   * An unknown unit id is skipped silently, so calling show before an adapter is registered has no
   * effect.
   */
  @Override
  public void show(String unitId) {
    TouchEventDelegate adapter = mAdAdapterMap.get(unitId);
    if (adapter != null) {
      adapter.show();
    }
  }

  @Override
  public void onResume(Context context, String unitId) {
    TouchEventDelegate adapter = mAdAdapterMap.get(unitId);
  }

  @Override
  public void onPause(Context context, String unitId) {
    TouchEventDelegate adapter = mAdAdapterMap.get(unitId);
  }

  /**
   * Only the adapter's destroy is called; the entry in mAdAdapterMap is not touched here.
   */
  @Override
  public void onDestroy(Context context, String unitId) {
    TouchEventDelegate adapter = mAdAdapterMap.get(unitId);
    if (adapter == null) {
      return;
    }
    adapter.destroy();
  }

}
