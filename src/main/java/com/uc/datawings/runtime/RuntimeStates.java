/*
 * Mutable runtime values: the network type, a connection flag, and a vid that reads -1 until
 * setVid is called.
 */
package com.uc.datawings.runtime;

import androidx.annotation.Keep;

@Keep
public class RuntimeStates {
    @Keep
    public int mNetworkType;
    @Keep
    public boolean mIsNetworkConnected;

    private int mVid = -1;

    public int getVid() {
        return mVid;
    }

    public void setVid(final int v) {
        mVid = v;
    }
}
