/*
 * Static helpers shared by the decoders: one listener for decode statistics, MIME-type and
 * header-based format checks, bitmap creation, and a lazily built thread pool. The notify methods
 * copy the listener to a local before the null check, so a listener cleared in between is never
 * called through a null reference. detectImageType turns up to 28 leading bytes into lowercase hex
 * and matches known prefixes in a fixed order.
 */
package com.uc.imagecodec.decoder.common;

import android.graphics.Bitmap;

import com.uc.imagecodec.export.ImageDecodeStatListener;
import com.uc.webview.export.annotations.Jni;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ImageCodecUtils {

    private static ImageDecodeStatListener statListener;

    public static void setStatListener(ImageDecodeStatListener listener) {
        statListener = listener;
    }

    public static boolean isSupportedMimeType(String mimeType) {
        if (mimeType == null)
            return false;
        // Matching uses contains, so a value with parameters such as "image/png; q=1" still
        // matches, and letter case and surrounding spaces are ignored.
        String tmp = mimeType.toLowerCase().trim();
        return tmp.contains("image/gif")
                || tmp.contains("image/bmp")
                || tmp.contains("image/jpeg")
                || tmp.contains("image/jpg")
                || tmp.contains("image/jpe")
                || tmp.contains("image/png")
                || tmp.contains("image/webp")
                || tmp.contains("image/x-icon");
    }

    public static boolean hasStatListener() {
        return statListener != null;
    }

    public static void notifyDecodeResult(int result) {
        ImageDecodeStatListener listener = statListener;
        if (listener != null) {
            // The first flag passed to the listener is always false here.
            listener.onNotifyDecodeResult(false, result);
        }
    }

    public static void notifyDecodeTime(long decodeSize, int width, int height, int channel) {
        ImageDecodeStatListener listener = statListener;
        if (listener != null) {
            listener.onNotifyDecodeTime(decodeSize, width, height, channel);
        }
    }


    private static native Bitmap nativeCreateBitmap(int width, int height, int config,
                                                    boolean requestPremultiplied);


    @Jni
    public static Bitmap createBitmapInJava(int width, int height, int config) {
        try {
            Bitmap.Config bitmapConfig = (6 == config) ? Bitmap.Config.ARGB_8888 :
                    (4 == config) ? Bitmap.Config.RGB_565 :
                            (5 == config) ? Bitmap.Config.ARGB_4444 :
                                    (2 == config) ? Bitmap.Config.ALPHA_8 :
                                           Bitmap.Config.ARGB_8888;
            return Bitmap.createBitmap(width, height, bitmapConfig);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, boolean requestPremultiplied) throws OutOfMemoryError {
        return Bitmap.createBitmap(width, height, config);
    }


    /**
     * Values returned by detectImageType; 0 means no signature matched.
     */
    private static final int IMAGE_TYPE_UNKNOWR_TYPE = 0;

    private static final int IMAGE_TYPE_JPG_TYPE     = 2;

    private static final int IMAGE_TYPE_PNG_TYPE     = 3;

    private static final int IMAGE_TYPE_GIF_TYPE     = 1;

    private static final int IMAGE_TYPE_WEBP_TYPE    = 4;

    private static final int IMAGE_TYPE_LEP_TYPE     = 5;

    private static final int IMAGE_TYPE_BPG_TYPE     = 6;

    // Matches the hex dump of the first (up to 28) bytes against known file signatures.
    public static int detectImageType(byte[] data) {
        // Fewer than 4 bytes is reported as unknown (0) without building any hex.
        if (null == data || data.length < 4) {
            return IMAGE_TYPE_UNKNOWR_TYPE;
        }
        try {
            String headerText = null;
            String header = "";
            int i;
            if (data == null || data.length <= 0) {
                headerText = null;
            } else {
                byte[] b = data;
                for (i = 0; i < ((b.length > 28) ? 28 : b.length); i++) {
                    // Masking with 0xFF maps a negative byte into 0..255, and a single-digit
                    // result gets a leading 0, so each byte adds exactly two characters; for
                    // example, byte -1 gives "ff" and byte 10 gives "0a".
                    String hex = Integer.toHexString(b[i] & 0xFF);
                    if (hex.length() < 2) {
                        header += 0;
                    }
                    header += hex;
                }
                headerText = header;
            }
            if (null == headerText) {
                return IMAGE_TYPE_UNKNOWR_TYPE;
            }
            // Prefixes are tested in this order, and the first match returns its type constant.
            if (headerText.startsWith("ffd8ff")) {
                return IMAGE_TYPE_JPG_TYPE;
            }
            if (headerText.startsWith("89504e470d0a1a0a")) {
                return IMAGE_TYPE_PNG_TYPE;
            }
            if (headerText.startsWith("474946383761")
                    || headerText.startsWith("474946383961")) {
                return IMAGE_TYPE_GIF_TYPE;
            }
            if (headerText.startsWith("52494646")) {
                // Hex characters 16..27 are bytes 8..13; a header shorter than 14 bytes makes
                // substring throw, and the catch below returns unknown.
                String str = headerText.substring(16, 28);
                if (str.startsWith("574542505650")) {
                    return IMAGE_TYPE_WEBP_TYPE;
                }
            }
            if (headerText.startsWith("4c4550")) {
                return IMAGE_TYPE_LEP_TYPE;
            }
            if (headerText.startsWith("425047")) {
                return IMAGE_TYPE_BPG_TYPE;
            }
        } catch (Exception e) {
        }
        return IMAGE_TYPE_UNKNOWR_TYPE;
    }

    private static ExecutorService executor;

    public static ExecutorService getExecutor() {

        // Lazy creation under the class lock, which sizes the pool with one thread per processor,
        // counted on the first call.
        if (null == executor) {
            synchronized (ImageCodecUtils.class) {
                if (null == executor) {
                    executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
                }
            }
        }
        return executor;
    }

    private static PriorityThreadFactory threadFactory;

    public static final class PriorityThreadFactory implements ThreadFactory {

        /**
         * Applied as the priority of each thread this factory creates.
         */
        private static int PRIORITY = 5;

        @Override
        public final Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setPriority(PRIORITY);
            return thread;
        }
    }


}
