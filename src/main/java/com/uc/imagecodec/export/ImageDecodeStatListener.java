package com.uc.imagecodec.export;

/**
 * Told the outcome and cost of each decode, for the SDK user's statistics.
 */
public interface ImageDecodeStatListener {
    void onNotifyDecodeResult(boolean fromNative, int result);

    void onNotifyDecodeTime(long decodeSize, int width, int height, int channel);
}
