/*
 * Declares registering an AdDelegate for a given Ad subclass, with an int mode.
 */
package com.welvotro.sdk.ads.Interface;

import com.welvotro.sdk.ads.Ad;
import com.welvotro.sdk.ads.common.AdDelegate;

public interface IAppController {
    void register(Class<? extends Ad> clazz, AdDelegate delegate, int type);
}
