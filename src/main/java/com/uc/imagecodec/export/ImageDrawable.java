package com.uc.imagecodec.export;

/**
 * Images the codec decodes.
 */
public final class ImageDrawable {
    private ImageDrawable() {
    }

    /**
     * How to decode: a wanted size (0 for the image's own) and the largest side that is decoded
     * without down-sampling.
     */
    public static class Config {
        public int specifiedWidth;
        public int specifiedHeight;
        public int downSamplingLimitSize = 1600;
    }
}
