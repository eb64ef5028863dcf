/*
 * Gives access to banner ads by unit id. The constructor passes the adapter factory up to
 * AdController, and view returns the view of the BannerAdapter that the inherited mAdAdapterMap
 * holds for a unit. All six lifecycle callbacks (clicked, closed, error, loaded, release, showed)
 * have empty bodies, so banner units get no extra handling in this class.
 */
package com.ucweb.union.ads.mediation.controller;

import android.view.View;

import com.welvotro.sdk.ads.AdError;
import com.welvotro.sdk.ads.Interface.IBannerController;
import com.welvotro.sdk.ads.common.AdDelegate;

import if0.AdAdapter;
import if0.BannerAdapter;

import of0.AdapterFactory;

public class BannerController extends
    AdController<BannerAdapter> implements IBannerController {

  /**
   * The factory goes to AdController; this class keeps no state of its own.
   */
  public BannerController(AdapterFactory<BannerAdapter> adapterFactory) {
    super(adapterFactory);
  }

  /**
   * The empty lifecycle bodies only satisfy the overridden declarations; a banner click, close,
   * error, load, release or show does nothing here.
   */
  @Override
  public void processAdClicked(String unitId, AdDelegate adDelegate, AdAdapter adAdapter) {
  }

  @Override
  public void processAdClosed(String unitId, AdDelegate adDelegate, AdAdapter adAdapter) {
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

  @Override
  public View view(String unitId) {
    // Returns the view of the adapter registered for this unit in mAdAdapterMap, or null if none.
    if (mAdAdapterMap.get(unitId) == null) {
      return null;
    }
    return mAdAdapterMap.get(unitId).getView();
  }

}
