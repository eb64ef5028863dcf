package com.zalvilor.android.browser.imageloader.utils;

import com.zalvilor.android.browser.imageloader.impl.ImageSize;

/**
 * Builds keys for the memory cache.
 */
public class MemoryCacheUtils {

	private static final String separator = "_";

	private static final String sizeSeparator = "x";

	private MemoryCacheUtils() {
	}

	/**
	 * Builds key for cache which is used for cache in memory cache.
	 *
	 * @param imageUri
	 *            Image URI
	 * @param imageSize
	 *            size of target image/bitmap, may be null
	 * @return Key for cache which is used for cache in memory cache
	 */
	public static String buildCacheKey(String imageUri, ImageSize imageSize) {
		// With a size the key gains a "_<width>x<height>" suffix, e.g. "a.png" at 100 by 50
		// becomes "a.png_100x50"; with a null size the key is the bare URI, so sized and unsized
		// entries stay distinct.
		return (imageSize != null) ? new StringBuilder(imageUri).append(separator).append(imageSize.getWidth()).append(sizeSeparator)
				.append(imageSize.getHeight()).toString() : imageUri;
	}
}
