package capture;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.mini.browser.R;
import com.uc.module.barcode.CaptureActivity;
import com.uc.module.barcode.external.client.android.RotateView;
import com.uc.module.barcode.external.client.android.ViewfinderView;

import java.util.ArrayList;

import camera.CameraPreview;
import camera.PreviewSource;
import captureapi.CaptureController;
import decoding.BarcodeDecoder;
import dispatch.EventDispatcher;
import scanresult.DecodePoint;
import scanresult.DecodeResult;

/**
 * The scanning logic of the scanner screen: while the screen shows, camera frames are decoded on
 * the worker thread, one at a time; the first code found ends the screen with its text as
 * SCAN_RESULT. The custom-handle flag of the request goes back with the result.
 */
public final class CaptureControllerImpl implements CaptureController, PreviewSource.FrameListener {
    public static final String EXTRA_SCAN_RESULT = "SCAN_RESULT";
    public static final String EXTRA_CUSTOM_HANDLE = "com.MelvaLor.Barcode.scan.needCustomHandle";

    private final CaptureActivity activity;
    private final boolean customHandle;
    private CameraPreview preview;
    private ViewfinderView viewfinder;
    private RotateView loading;
    private volatile boolean decoding;
    private boolean done;

    public CaptureControllerImpl(CaptureActivity activity, boolean customHandle) {
        this.activity = activity;
        this.customHandle = customHandle;
    }

    @Override
    public void onContentViewCreated() {
        preview = (CameraPreview) activity.findViewById(R.id.preview_view);
        viewfinder = (ViewfinderView) activity.findViewById(R.id.viewfinder_view);
        loading = (RotateView) activity.findViewById(R.id.capture_loading);
        activity.findViewById(R.id.capture_back).setOnClickListener(activity);
        viewfinder.setCallback(preview);
        preview.setFrameListener(this);
    }

    @Override
    public void onResume() {
        boolean opened = preview.open();
        loading.setVisibility(opened ? View.GONE : View.VISIBLE);
        viewfinder.animating = opened;
        viewfinder.invalidate();
    }

    @Override
    public void onPause() {
        viewfinder.animating = false;
        preview.close();
    }

    @Override
    public void onDestroy() {
        preview.setFrameListener(null);
    }

    /** The camera's focus and shutter keys focus the camera. */
    @Override
    public boolean handleKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            preview.autoFocus();
            return true;
        }
        return false;
    }

    /** A tap focuses the camera; the touch goes on to the views. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && preview != null) {
            preview.autoFocus();
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.capture_back) {
            activity.finish();
        }
    }

    /** The scanner starts no screen of its own, so no result comes back to it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onFrame(final byte[] data, final int width, final int height) {
        if (decoding || done) {
            return;
        }
        decoding = true;
        final int rotation = preview.displayOrientation;
        final ArrayList<DecodePoint> points = viewfinder.possibleResultPoints;
        EventDispatcher.post(1, new Runnable() {
            @Override
            public void run() {
                final DecodeResult result = BarcodeDecoder.decode(data, width, height, null,
                        new BarcodeDecoder.PointCallback() {
                            @Override
                            public void onPoint(DecodePoint point) {
                                synchronized (points) {
                                    points.add(point);
                                }
                            }
                        }, false, rotation);
                EventDispatcher.post(2, new Runnable() {
                    @Override
                    public void run() {
                        decoding = false;
                        if (result != null) {
                            deliver(result.text);
                        }
                    }
                }, null);
            }
        }, null);
    }

    private void deliver(String text) {
        if (done) {
            return;
        }
        done = true;
        Intent data = new Intent();
        data.putExtra(EXTRA_SCAN_RESULT, text);
        data.putExtra(EXTRA_CUSTOM_HANDLE, customHandle);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
