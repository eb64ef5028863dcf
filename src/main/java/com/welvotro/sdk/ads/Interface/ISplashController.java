package com.welvotro.sdk.ads.Interface;

/**
 * Splash controller; it adds nothing to the common controller contract.
 */
public interface ISplashController extends IAdController {
}
