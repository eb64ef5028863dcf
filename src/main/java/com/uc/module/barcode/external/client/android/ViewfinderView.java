/*
 * Overlay drawn over the camera preview. It computes a square viewfinder frame once from the
 * screen size. While the camera is open, each onDraw darkens the area outside the frame and moves
 * a laser bitmap down one step. Otherwise it fills the view with the result colour. It always
 * draws the nine-patch border and a centred tips text under it. Candidate points from the decoder
 * are mapped from preview coordinates into the frame. Each draw swaps the point list, so points
 * are drawn once in full size and once more smaller on the next frame. While animating is set, a
 * redraw of the frame area is requested every 16 ms.
 */
package com.uc.module.barcode.external.client.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.mini.browser.R;
import com.uc.base.image.BitmapCreator;

import h30.DimenUtils;

import java.util.ArrayList;
import java.util.Iterator;

import theme.ColorResolver;

import registry.Registry;

import serviceapi.TouchEventDelegate;

import scanresult.DecodePoint;

import capture.LaserLineReloader;

import camera.CameraPreview;
import camera.PreviewSource;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the laser scanner
 * animation and result points.
 */
public final class ViewfinderView extends View {

    /**
     * Pixel offset of the laser line from the frame top. It advances by scanLineStep per
     * camera-open draw and wraps to 0 once it passes the frame height.
     */
    public int scanLinePos;

    public final Paint paint;

    public Bitmap laserLine;

    public final int scanLineStep;

    public final int resultColor;

    public final int maskColor;

    public final int pointColor;

    public Rect framingRect;

    /**
     * The list other code adds points to; iteration locks on the list object. onDraw replaces it
     * with a fresh list whenever it holds points.
     */
    public ArrayList possibleResultPoints;

    public ArrayList lastPossibleResultPoints;

    private PreviewSource callback;

    /**
     * Kept so points can still be scaled on draws where the preview rect is unavailable.
     */
    public Rect lastPreviewFrame;

    public final NinePatchDrawable frameDrawable;

    public final String tipsText;

    public StaticLayout tipsLayout;

    public final float tipsPaddingTop;

    public final TextPaint tipsPaint;

    /**
     * Filled from the nine-patch padding, so the border is drawn outside the frame and the frame
     * interior stays clear.
     */
    public final Rect framePadding = new Rect();

    public boolean animating;

    public final int frameSize;

    public final int frameMinTop;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Initialize these once for performance rather than calling them every
        // time in onDraw().
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        pointColor = resources.getColor(R.color.possible_result_points);
        possibleResultPoints = new ArrayList(5);
        lastPossibleResultPoints = null;
        frameDrawable = (NinePatchDrawable) resources.getDrawable(R.drawable.barcode_frame);
        frameDrawable.getPadding(framePadding);
        scanLineStep = resources.getDimensionPixelSize(R.dimen.barcode_scan_line_step);
        tipsText = ColorResolver.getString(1964);
        tipsPaddingTop = resources.getDimension(R.dimen.barcode_tips_text_padding_top);
        tipsPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        tipsPaint.setColor(Color.WHITE);
        tipsPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.barcode_tips_text_size));

        frameSize = context.getResources().getDimensionPixelSize(R.dimen.barcode_frame_size);
        
        frameMinTop = context.getResources().getDimensionPixelSize(R.dimen.barcode_frame_min_top);
        // Must run after frameSize and frameMinTop are set, because it calls getFramingRect, which
        // reads them.
        loadLaserLine();
    }
    
    public final void loadLaserLine() {
        Rect frame = getFramingRect();
        if (frame != null) {
            try {
                laserLine = BitmapCreator.decodeResource(getResources(), R.drawable.barcode_laser_line);
                // Stretched to the frame width with its own height kept. On any failure laserLine
                // is null, and onDraw posts a reloader.
                laserLine = BitmapCreator.createScaledBitmap(laserLine, frame.width(), laserLine.getHeight());
            } catch (Exception e) {
                Registry.get(TouchEventDelegate.class).processFatalException(e);
                laserLine = null;
            } catch (OutOfMemoryError e) {
                Registry.get(TouchEventDelegate.class).processFatalException(e);
                laserLine = null;
            }
        }
    }

    /**
     * Computes the viewfinder frame once, centered horizontally on the screen.
     */
    public final Rect getFramingRect() {
        // The size is clamped to 180..800, so frameHeight always ends up equal to it and the frame
        // is square. With a 1080x1920 screen and size 600, left = 240, top = max(frameMinTop,
        // 1320/5*2 = 528), giving (240, 528, 840, 1128). It is cached, so later screen size
        // changes are not picked up.
        if (framingRect == null) {
            int screenWidth = DimenUtils.getScreenWidth();
            int screenHeight = DimenUtils.getScreenHeight();
            int size = frameSize;
            if (size < 180) {
                size = 180;
            } else if (size > 800) {
                size = 800;
            }

            int frameHeight = 800;
            if (size < 180) {
                frameHeight = 180;
            } else if (size <= 800) {
                frameHeight = size;
            }
            
            int w = (screenWidth - size) / 2;
            
            int h = (size - frameHeight) / 2 + (screenHeight - size) / 5 * 2;
            
            int top = Math.max(frameMinTop, h);
            
            framingRect = new Rect(w, top, size + w, frameHeight + top);
        }
        return framingRect;
    }

    public final void setCallback(PreviewSource callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onDraw(Canvas canvas) {
        boolean preview;
        // The callback is read once into a local. It must be a CameraPreview; the camera check is
        // read under that object's lock.
        PreviewSource tempCallback = callback;
        if (tempCallback != null) {
            CameraPreview cameraPreview = (CameraPreview) tempCallback;
            synchronized (cameraPreview) {
                preview = cameraPreview.camera != null;
            }
        } else
            preview = false;
        Rect frame = getFramingRect();
        
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        if (preview) {
            // Draw the exterior (i.e. outside the framing rect) darkened
            paint.setColor(maskColor);
            // Four strips around the frame: above, left, right, below. The +1 offsets leave the
            // frame's right column and bottom row unmasked.
            canvas.drawRect(0, 0, width, frame.top, paint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
            canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
            canvas.drawRect(0, frame.bottom + 1, width, height, paint);
        } else {
            canvas.drawColor(resultColor);
        }

        // The border bounds grow the frame by the nine-patch padding on each side.
        frameDrawable.setBounds(frame.left - framePadding.left,
                frame.top - framePadding.top,
                frame.right + framePadding.right,
                frame.bottom + framePadding.bottom);
        frameDrawable.draw(canvas);
        Rect realBounds = frameDrawable.getBounds();
        // Built on the first draw only, wrapped to the border's width, so later text or width
        // changes are not reflected.
        if (tipsLayout == null) {
            tipsLayout = new StaticLayout(
                    tipsText, tipsPaint, realBounds.width(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        }
        canvas.save();
        // Moves the origin to the border's left edge, tipsPaddingTop below the border's bottom.
        canvas.translate(frame.left - framePadding.left, frame.bottom + framePadding.bottom + tipsPaddingTop);
        tipsLayout.draw(canvas);
        canvas.restore();

        if (preview) {
            if (laserLine == null) {
                // reload laser line
                post(new LaserLineReloader(this));
            } else {
                // Draw the laser line at the current scan position inside the frame
                int middle = frame.top - laserLine.getHeight() + scanLinePos;
                canvas.clipRect(frame);
                canvas.drawBitmap(laserLine, frame.left, middle, null);
            }
            scanLinePos += scanLineStep;
            // With frame height 600 and step 10, position 600 is still drawn next time, but the
            // step to 610 resets it to 0.
            if (scanLinePos > frame.height())
                scanLinePos = 0;
        }

        Rect previewFrame;
        if (preview)
            previewFrame = ((CameraPreview) callback).getPreviewRect();
        else
            previewFrame = null;
        
        if (previewFrame == null) {
            previewFrame = lastPreviewFrame;
        } else {
           lastPreviewFrame = previewFrame;
        }
        
        
        if (previewFrame != null) {
            // Scales map preview coordinates onto frame pixels. A 1200-wide preview and a 600-wide
            // frame give 0.5, so point x 400 lands at frame.left + 200.
            float scaleX = (float)(frame.width()) / previewFrame.width();
            float scaleY = (float)(frame.height()) / previewFrame.height();

            ArrayList oldPossible = possibleResultPoints;
            ArrayList oldLast = lastPossibleResultPoints;
            int frameLeft = frame.left;
            int frameTop = frame.top;
            // With no new points, the previous frame's list is dropped, so old points vanish one
            // frame later.
            if (oldPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                // New points go into a fresh list while the one just drawn becomes the previous
                // frame's list.
                possibleResultPoints = new ArrayList(5);
                lastPossibleResultPoints = oldPossible;
                paint.setAlpha(CURRENT_POINT_OPACITY);
                paint.setColor(pointColor);
                synchronized (oldPossible) {
                    Iterator i = oldPossible.iterator();
                    while(i.hasNext()) {
                        DecodePoint point = (DecodePoint)i.next();
                        float posY = point.y;
                        // A point is drawn only when its unscaled y is below scanLinePos, so
                        // points appear as the line sweeps past them.
                        if (posY < scanLinePos)
                            canvas.drawCircle((int)(point.x * scaleX) + frameLeft, (int)(posY * scaleY) + frameTop, POINT_SIZE, paint);
                    }
                }
            }
            // The previous frame's points are drawn again at half radius, 3 instead of 6.
            if (oldLast != null) {
                paint.setAlpha(CURRENT_POINT_OPACITY / 2);
                paint.setColor(pointColor);
                synchronized (oldLast) {
                    Iterator i = oldLast.iterator();
                    while(i.hasNext()) {
                        DecodePoint point = (DecodePoint)i.next();
                        float posY = point.y;
                        if (posY < scanLinePos)
                            canvas.drawCircle((int)(point.x * scaleX) + frameLeft, (int)(posY * scaleY) + frameTop, POINT_SIZE / 2.0f, paint);
                    }
                }
            }
        }
        // Only the border's bounds are invalidated, so the rest of the view is not redrawn each
        // tick.
        if (animating)
            // Request another update at the animation interval, but only repaint the laser line,
            // not the entire viewfinder mask.
            postInvalidateDelayed(ANIMATION_DELAY, realBounds.left, realBounds.top,
                    realBounds.right, realBounds.bottom);
    }

    private static final int CURRENT_POINT_OPACITY = 160;

    private static final float POINT_SIZE = 6.0f;

    /**
     * 16 ms between frames is roughly 60 frames per second.
     */
    private static final long ANIMATION_DELAY = 16L;

    public static final int ZERO = 0;
}
