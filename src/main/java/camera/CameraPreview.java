package camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

import errors.ErrorReporter;

/**
 * Shows the back camera's preview and hands each frame to its listener. camera is null while the
 * camera is closed; it is read and changed under this object's lock.
 */
public class CameraPreview extends SurfaceView implements PreviewSource, SurfaceHolder.Callback,
        Camera.PreviewCallback {
    public Camera camera;
    /** Degrees the frames are turned against the screen. */
    public int displayOrientation;
    private int frameWidth;
    private int frameHeight;
    private boolean surfaceReady;
    private FrameListener listener;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setFrameListener(FrameListener listener) {
        this.listener = listener;
    }

    /** Opens the camera and starts its preview; false when there is no camera to open. */
    public synchronized boolean open() {
        if (camera != null) {
            return true;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            ErrorReporter.report(e);
            camera = null;
        }
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = largestSize(parameters.getSupportedPreviewSizes());
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
            camera.setParameters(parameters);
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        frameWidth = size.width;
        frameHeight = size.height;
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        displayOrientation = portrait ? 90 : 0;
        camera.setDisplayOrientation(displayOrientation);
        camera.setPreviewCallback(this);
        if (surfaceReady) {
            startPreview();
        }
        return true;
    }

    private static Camera.Size largestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (best == null || size.width * size.height > best.width * best.height) {
                    best = size;
                }
            }
        }
        return best;
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            ErrorReporter.report(e);
        }
    }

    public synchronized void close() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void autoFocus() {
        if (camera != null) {
            try {
                camera.autoFocus(null);
            } catch (RuntimeException e) {
                ErrorReporter.report(e);
            }
        }
    }

    /** The decoded part of a frame, in frame coordinates; null while the camera is closed. */
    public synchronized Rect getPreviewRect() {
        return camera != null ? new Rect(0, 0, frameWidth, frameHeight) : null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        FrameListener frameListener = listener;
        if (frameListener != null && data != null) {
            frameListener.onFrame(data, frameWidth, frameHeight);
        }
    }

    @Override
    public synchronized void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public synchronized void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
