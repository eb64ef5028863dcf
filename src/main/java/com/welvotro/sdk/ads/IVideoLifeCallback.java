/*
 * Callbacks fired when video playback starts and when it ends.
 */
package com.welvotro.sdk.ads;

public interface IVideoLifeCallback {

    /**
     * 视频播放开始回调
     */
    void onVideoStart();

    /**
     * 视频播放结束回调
     */
    void onVideoEnd();
}
