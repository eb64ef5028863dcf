/*
 * Shows interstitial ads by unit id. The constructor passes the factory up to AdController, and
 * show looks up the InterstitialAdapter for the unit in the inherited mAdAdapterMap. The six
 * lifecycle callbacks are all empty, so show is the only behaviour this class adds.
 */
package com.ucweb.union.ads.mediation.controller;

import com.welvotro.sdk.ads.AdError;
import com.welvotro.sdk.ads.Interface.IInterstitialController;
import com.welvotro.sdk.ads.common.AdDelegate;

import if0.AdAdapter;
import if0.InterstitialAdapter;

import of0.AdapterFactory;

public class InterstitialController extends
    AdController<InterstitialAdapter> implements IInterstitialController {

  public InterstitialController(AdapterFactory<InterstitialAdapter> adapterFactory) {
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
  public void processAdLoaded(String unitId, AdDelegate adDelegate, AdAdapter adAdapter) {
  }

  @Override
  public void processAdRelease(String unitId) {
  }

  @Override
  public void processAdShowed(String unitId, AdDelegate adDelegate, AdAdapter adAdapter) {
  }

  /**
   * An unknown unit id is skipped without an error, so a show before any adapter is registered has
   * no effect.
   */
  @Override
  public void show(String unitId) {
    InterstitialAdapter adapter = mAdAdapterMap.get(unitId);
    if (adapter != null) {
      adapter.show();
    }
  }

}
