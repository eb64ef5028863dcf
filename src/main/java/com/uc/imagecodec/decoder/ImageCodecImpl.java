/*
 * Provides one process-wide IImageCodec whose native library is loaded lazily, on the first decode
 * request. with() builds that instance over the application context using double-checked locking
 * on the class. The constructor only initialises NativeLibLoader. The first load call, from bytes
 * or a path, loads the library, hands its application path to native code and then sets
 * libraryLoaded. createBitmap triggers the same loading through load(""), while type checks and
 * listener setup delegate to ImageCodecUtils.
 */
package com.uc.imagecodec.decoder;

import android.content.Context;
import android.graphics.Bitmap;

import com.uc.imagecodec.decoder.common.ImageCodecUtils;
import com.uc.imagecodec.decoder.common.NativeLibLoader;
import com.uc.imagecodec.export.IImageCodec;
import com.uc.imagecodec.export.ImageDecodeStatListener;
import com.uc.webview.export.annotations.Api;

@Api
public class ImageCodecImpl implements IImageCodec {
    /**
     * Volatile, so the unlocked null check in with() sees an instance fully constructed by another
     * thread.
     */
    static volatile ImageCodecImpl sInstance;
    private Context context;

    /**
     * Set only after loadLibrary succeeds, so a failed load is tried again on the next load call.
     */
    boolean libraryLoaded = false;

    public static final class ApplicationContextHolder {
        final Context applicationContext;

        public ApplicationContextHolder(Context context) {
            if(context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            // Keeps the application context rather than the caller's, so the long-lived singleton
            // does not hold on to a shorter-lived context such as an Activity.
            applicationContext = context.getApplicationContext();
        }
    }

    public static ImageCodecImpl with(Context context) {
        if (null == sInstance) {
            synchronized (ImageCodecImpl.class) {
                if (null == sInstance) {
					// A null context throws IllegalArgumentException here, and sInstance stays
					// null.
					Context applicationContext = new ApplicationContextHolder(context).applicationContext;
                    sInstance = new ImageCodecImpl(applicationContext);

                }
            }
        }
        return sInstance;
    }

    private native void setApplicationPath(String applicationPath);

    public ImageCodecImpl(Context context) {
        this.context = context;
        NativeLibLoader.init(context);
    }

    @Override
    public ImageDecoder load(byte[] data) {
        if (!libraryLoaded) {
            synchronized (ImageCodecImpl.class) {
                if (!libraryLoaded) {
                    // If loadLibrary returns false, the flag stays false and an ImageDecoder is
                    // still returned below.
                    if (NativeLibLoader.loadLibrary()) {
                        setApplicationPath(NativeLibLoader.getApplicationPath());
                        libraryLoaded = true;
                    }
                }
            }
        }
        return new ImageDecoder(data);
    }

    @Override
    public void setListener(ImageDecodeStatListener listener) {
        ImageCodecUtils.setStatListener(listener);
    }

    @Override
    public ImageDecoder load(String path) {
        if (!libraryLoaded) {
            synchronized (ImageCodecImpl.class) {
                if (!libraryLoaded) {
                    if (NativeLibLoader.loadLibrary()) {
                        setApplicationPath(NativeLibLoader.getApplicationPath());
                        libraryLoaded = true;
                    }
                }
            }
        }
        return new ImageDecoder(path);
    }

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        if (!libraryLoaded) {
            // The empty path serves only to force library loading; the decoder it returns is
            // discarded.
            load("");
        }
        return ImageCodecUtils.createBitmap(width, height, config, true);
    }

    @Override
    public boolean isSupportType(String type) {
        return ImageCodecUtils.isSupportedMimeType(type);
    }

    @Override
    public int getImageType(byte[] data) {
        return ImageCodecUtils.detectImageType(data);
    }

    @Override
	public void testApi()
	{}

    @Override
    public IImageCodec setExternalLibPath(String path) {
        NativeLibLoader.setExternalLibPath(path);
        // Returns the shared instance rather than this, which is null if with() was never called.
        return sInstance;
    }
}
