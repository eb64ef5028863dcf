/*
 * Chooses from a list of candidate images the one whose size and shape best match a target box, or
 * returns null when none is close enough. Each image is scored by computeFactor, and the lowest
 * positive score wins if it falls in the valid range. The box's pixel size is tried first and its
 * raw dip size second.
 */
package com.welvotro.sdk.ads;

import com.welvotro.sdk.SdkApplication;

import java.util.List;

public class ImageFilter {

    public static class Range {

        public Range(double start, double end) {
            this.mStart = start;
            this.mEnd = end;
        }

        private double mStart;
        private double mEnd;

        public boolean contains(double value) {
            return value >= mStart && value < mEnd;
        }
    }

    /**
     * 有效的图片大小范围
     */
    private static final Range DEFAULT_VALID_RANGE = new Range(2.0, 3.0);

    public static NativeAdAssets.Image filter(List<NativeAdAssets.Image> images, int widthDip, int heightDip) {
        // Empty input or a non-positive box returns null before any density lookup.
        if (images == null || images.isEmpty()) return null;
        if (widthDip <= 0 || heightDip <= 0) return null;

        int widthPx = convertDip2Px(widthDip);
        int heightPx = convertDip2Px(heightDip);


        Range range = DEFAULT_VALID_RANGE;
        NativeAdAssets.Image image = computeByPixel(images, widthPx, heightPx, range);
        if (image != null) {
            return image;
        }

        // 如果计算不符合，使用dip进行计算
        return computeByPixel(images, widthDip, heightDip, range);
    }

    public static NativeAdAssets.Image computeByPixel(List<NativeAdAssets.Image> images, int widthPx, int heightPx, Range range) {
        // Scores of 1000 or more never win; if no image beats that, min stays 1000 and the range
        // check rejects it.
        double min = 1000;
        NativeAdAssets.Image minImage = null;
        for (NativeAdAssets.Image image : images) {
            int imageWidth = image.getWidth();
            int imageHeight = image.getHeight();
            double factor = computeFactor(widthPx, heightPx, imageWidth, imageHeight);
            if (factor > 0 && factor < min) {
                min = factor;
                minImage = image;
            }

        }

        if (range.contains(min)) {
            return minImage;
        }
        return null;
    }

    public static int convertDip2Px(double dip) {
        final float density = SdkApplication.getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: at density 1.5, 25 dip gives 37.5 + 0.5 = 38 px.
        return (int) ((dip >= 0 ? 1 : -1) * 0.5f + dip * density);
    }

    public static double computeFactor(double targetWidth, double targetHeight,
                                        double targetWidth2, double targetHeight2) {
        // Each div term is at least 1, so an exact match scores 2. A 300x250 box against a 320x250
        // image gives 1.067 + 1.067 = 2.13, inside the range, while a 600x500 image gives 4 + 1 =
        // 5.
        return div(targetWidth * targetHeight, targetWidth2 * targetHeight2)
                + div(targetWidth / targetHeight, targetWidth2 / targetHeight2);
    }

    public static double div(double dividend, double divisor) {
        return dividend > divisor ? dividend / divisor : divisor / dividend;
    }
}
