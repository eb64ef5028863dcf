/*
 * Splash controller whose only work is passing the adapter factory up to AdController; all six
 * lifecycle callbacks have empty bodies, so splash units get no extra handling here.
 */
package com.ucweb.union.ads.mediation.controller;

import com.welvotro.sdk.ads.AdError;
import com.welvotro.sdk.ads.Interface.ISplashController;
import com.welvotro.sdk.ads.common.AdDelegate;

import if0.AdAdapter;
import if0.SplashAdapter;

import of0.AdapterFactory;

public class SplashController extends AdController<SplashAdapter> implements
    ISplashController {

  /**
   * The factory is handed to AdController; this class holds no state of its own.
   */
  public SplashController(AdapterFactory<SplashAdapter> adapterFactory) {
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
  public void processAdError(String unitId, AdDelegate adDelegate,
      AdAdapter adAdapter, AdError adError) {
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

}
