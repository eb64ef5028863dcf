/*
 * Adds to IAdController a lookup of the View for an ad id.
 */
package com.welvotro.sdk.ads.Interface;

import android.view.View;

public interface IBannerController extends IAdController{
    View view(String id);
}
