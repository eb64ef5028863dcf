/*
 * Extends IAdController with showing a rewarded video by id and forwarding resume, pause and
 * destroy along with a Context.
 */
package com.welvotro.sdk.ads.Interface;

import android.content.Context;

public interface IRewardedVideoController extends IAdController {
    void show(String id);

    void onResume(Context context, String id);

    void onPause(Context context, String id);

    void onDestroy(Context context, String id);
}
