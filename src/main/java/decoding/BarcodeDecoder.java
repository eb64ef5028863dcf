package decoding;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import scanresult.DecodePoint;
import scanresult.DecodeResult;

/**
 * Finds and reads a barcode or QR code in a picture given as YUV (NV21) data, the camera's
 * preview format; a bitmap is turned into that form first.
 */
public final class BarcodeDecoder {
    /** Longest side a bitmap is scaled down to before decoding. */
    public static final int MAX_DECODE_SIZE = 1024;

    /** Hears of the points where a code was seen while decoding. */
    public interface PointCallback {
        void onPoint(DecodePoint point);
    }

    private BarcodeDecoder() {
    }

    /** bitmap scaled down to at most MAX_DECODE_SIZE a side; null for no bitmap. */
    public static Bitmap scaleForDecode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= MAX_DECODE_SIZE) {
            return bitmap;
        }
        float scale = (float) MAX_DECODE_SIZE / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }

    /** The NV21 data of width x height of bitmap: its brightness, then the colour planes. */
    public static byte[] toYuv(Bitmap bitmap, int width, int height) {
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] yuv = new byte[width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2)];
        int uvIndex = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int c = argb[j * width + i];
                int r = (c >> 16) & 0xFF;
                int g = (c >> 8) & 0xFF;
                int b = c & 0xFF;
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                yuv[j * width + i] = (byte) Math.max(0, Math.min(255, y));
                if (j % 2 == 0 && i % 2 == 0) {
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    yuv[uvIndex++] = (byte) Math.max(0, Math.min(255, v));
                    yuv[uvIndex++] = (byte) Math.max(0, Math.min(255, u));
                }
            }
        }
        return yuv;
    }

    /**
     * Decodes the code in the area of the frame (all of it when area is null), the frame turned
     * by rotation degrees (0, 90, 180 or 270) first, as a camera held upright delivers it turned.
     * Null when no code is found.
     */
    public static DecodeResult decode(byte[] yuv, int width, int height, Rect area, final PointCallback callback,
                                      boolean tryHarder, int rotation) {
        byte[] data = yuv;
        int w = width;
        int h = height;
        for (int turns = (rotation / 90) & 3; turns > 0; turns--) {
            data = turnClockwise(data, w, h);
            int t = w;
            w = h;
            h = t;
        }
        Rect crop = area != null ? area : new Rect(0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (tryHarder) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        if (callback != null) {
            hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
                @Override
                public void foundPossibleResultPoint(ResultPoint point) {
                    callback.onPoint(new DecodePoint(point.getX(), point.getY()));
                }
            });
        }
        MultiFormatReader reader = new MultiFormatReader();
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, w, h, crop.left, crop.top,
                    crop.width(), crop.height(), false);
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return new DecodeResult(result.getText(), result.getBarcodeFormat().name());
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /** The brightness plane of a width x height frame turned a quarter clockwise. */
    private static byte[] turnClockwise(byte[] data, int width, int height) {
        byte[] turned = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                turned[x * height + height - 1 - y] = data[y * width + x];
            }
        }
        return turned;
    }
}
