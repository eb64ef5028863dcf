/*
 * A RelativeLayout that measures and places three child views itself: a list at the top, a bottom
 * layout centred horizontally below it, and a corner image below it whose right edge lines up with
 * the list's right edge. setChildViews must run before the first measure or layout, because both
 * read the three stored views. When mUseCache is set and the canvas is not hardware accelerated,
 * draw paints the whole group into a bitmap and then draws that bitmap. mDrawingToCache is raised
 * during that pass, so onMeasure keeps the old size and onLayout returns early. The bitmap is
 * repainted only while mNeedsRedraw is true.
 */
package com.uc.framework.ui.widget.multiwindowlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.uc.base.image.BitmapCreator;
import com.uc.framework.ui.widget.ListViewEx;

import cp.ActivityStarter;

/**
 * Lays out a list at the top, a bottom layout centered below it and a corner image
 * aligned to the list's right edge below it. Can draw itself from a cached bitmap
 * when hardware acceleration is off.
 */
public class MultiWindowListContainer extends RelativeLayout {

    /**
     * Set only through setChildViews; measured and placed by hand in onMeasure and onLayout
     * instead of by RelativeLayout rules.
     */
    private ListViewEx mListView;
    public LinearLayout mBottomLayout;
    public ImageView mCornerImage;


    /**
     * Enables the bitmap path in draw; it is switched off for good if the bitmap cannot be
     * allocated.
     */
    public boolean mUseCache;
    /**
     * When true, the next cached draw repaints the bitmap, and draw then clears it. Changed
     * content shows in the cache only after this flag is set again.
     */
    public boolean mNeedsRedraw;
    /**
     * True only inside a cached draw; it tells onMeasure and onLayout to leave the current
     * geometry as it is.
     */
    public boolean mDrawingToCache;
    /**
     * Target of mBitmapCanvas, created on the first cached draw at the view's size at that moment.
     */
    public Bitmap mBitmapCache;
    public Canvas mBitmapCanvas;
    /**
     * Read from the first canvas seen in draw and never checked again; mCheckedHardwareAccelerated
     * records that it has been read.
     */
    public boolean mHardwareAccelerated;
    public boolean mCheckedHardwareAccelerated;


    /**
     * Starts with caching off and a redraw pending; bottom gravity is set only in this
     * constructor.
     */
    public MultiWindowListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mUseCache = false;
        mNeedsRedraw = true;
        mDrawingToCache = false;
        mBitmapCanvas = new Canvas();
        mCheckedHardwareAccelerated = false;
        mHardwareAccelerated = false;
        setGravity(Gravity.BOTTOM);
    }

    /**
     * Must be called before measure or layout, which dereference all three views without null
     * checks.
     */
    public final void setChildViews(ListViewEx listView, LinearLayout bottomLayout, ImageView cornerImage){
        mListView = listView;
        mBottomLayout = bottomLayout;
        mCornerImage = cornerImage;
    }

    /**
     * Places the list from the top, the bottom layout centered below it and the corner image
     * below the list's right edge. Skipped while drawing to the cache.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mDrawingToCache){
            return;
        }
        // The full width is used for centring the bottom layout; padding is not subtracted there.
        int actualWidth = r - l;

        int parentLeft = this.getPaddingLeft();
        int parentTop = this.getPaddingTop();

        RelativeLayout.LayoutParams listLP = (RelativeLayout.LayoutParams) mListView.getLayoutParams();
        int listContentH = mListView.getMeasuredHeight();
        int listContentW = mListView.getMeasuredWidth();

        // The list keeps its measured size and sits at the left and top padding plus its own
        // margins.
        int listLeft = parentLeft + listLP.leftMargin;
        int listTop = parentTop + listLP.topMargin;
        int listRight = listLeft + listContentW;
        int listBottom = listTop + listContentH;

        mListView.layout(listLeft, listTop, listRight, listBottom);

        RelativeLayout.LayoutParams hideLP = (RelativeLayout.LayoutParams) mBottomLayout.getLayoutParams();

        int hideContentH = mBottomLayout.getMeasuredHeight();
        int hideContentW = mBottomLayout.getMeasuredWidth();

        // Example: a width of 1080 and a bottom layout 400 wide give left 340 and right 740.
        int hideLeft = (actualWidth - hideContentW)/2;
        // The bottom layout and the corner image both start just below the list, each offset by
        // its own top margin, so they occupy the same vertical band and can overlap.
        int hideTop = listBottom + hideLP.topMargin;
        int hideRight = hideLeft + hideContentW;
        int hideBottom = hideTop + hideContentH;

        mBottomLayout.layout(hideLeft, hideTop, hideRight, hideBottom);

        RelativeLayout.LayoutParams cornerLP = (RelativeLayout.LayoutParams) mCornerImage.getLayoutParams();
        int cornerContentH = mCornerImage.getMeasuredHeight();
        int cornerContentW = mCornerImage.getMeasuredWidth();

        // Example: list left 20 and width 1040 give a right edge of 1060, so a 48-wide image spans
        // 1012 to 1060.
        int cornerRight = listRight;
        int cornerLeft = cornerRight - cornerContentW;
        int cornerTop = listBottom + cornerLP.topMargin;
        int cornerBottom = cornerTop + cornerContentH;

        mCornerImage.layout(cornerLeft, cornerTop, cornerRight, cornerBottom);

    }

    /**
     * Height is the list's measured height plus the bottom layout, margins and padding.
     * While drawing to the cache the previous size is kept.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures normally unless a cached draw is running and a size is already known; during
        // that pass the old size is kept so it still matches the bitmap.
        if (!mDrawingToCache || getMeasuredWidth() == 0 || getMeasuredHeight() == 0) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            int paddingV = this.getPaddingBottom() + this.getPaddingTop();
            int paddingH = this.getPaddingLeft() + this.getPaddingRight();

            RelativeLayout.LayoutParams hideLP = (RelativeLayout.LayoutParams) mBottomLayout.getLayoutParams();
            // The layout params' width and height are passed as EXACTLY specs, so both must be
            // concrete pixel sizes.
            mBottomLayout.measure(
                    MeasureSpec.makeMeasureSpec(hideLP.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(hideLP.height, MeasureSpec.EXACTLY));
            int hideMarginV = hideLP.topMargin + hideLP.bottomMargin;
            int hideContentH = mBottomLayout.getMeasuredHeight();


            RelativeLayout.LayoutParams cornerLP = (RelativeLayout.LayoutParams) mCornerImage.getLayoutParams();
            mCornerImage.measure(
                    MeasureSpec.makeMeasureSpec(cornerLP.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cornerLP.height, MeasureSpec.EXACTLY));


            RelativeLayout.LayoutParams listLP = (RelativeLayout.LayoutParams) mListView.getLayoutParams();
            int listMarginV = listLP.topMargin + listLP.bottomMargin;
            int maxContentW = widthSize - paddingH;
            // The list may use at most what remains after padding, the bottom layout and all
            // vertical margins.
            int maxContentH = heightSize - paddingV - hideContentH - hideMarginV - listMarginV;
            mListView.measure(
                    MeasureSpec.makeMeasureSpec(maxContentW, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(maxContentH, MeasureSpec.AT_MOST));
            // Example: height spec 1920, padding 10 top and bottom, bottom layout 100 tall with a
            // top margin of 16, and no list margins. The list may use 1784; if it measures 600,
            // the container is 20+100+16+600 = 736 tall. Width comes from the spec through
            // getDefaultSize.
            int finalHeightSize = paddingV + hideContentH + hideMarginV + listMarginV + mListView.getMeasuredHeight();
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), finalHeightSize);
        } else {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // Hardware acceleration is read once from the first canvas, because the bitmap path below
        // is used only for software drawing.
        if (!mCheckedHardwareAccelerated){
            mCheckedHardwareAccelerated = true;
            mHardwareAccelerated = canvas.isHardwareAccelerated();
        }
        if(!mUseCache || mHardwareAccelerated) {
            super.draw(canvas);
        } else {
            // Raised before super.draw, so any measure or layout it triggers leaves the geometry
            // unchanged.
            mDrawingToCache = true;
            //Create a bitmap to store what is being drawn
            if(mBitmapCache == null){
                mBitmapCache = BitmapCreator.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                if (mBitmapCache == null){
                    // If allocation fails, caching is disabled for good and this frame is drawn
                    // directly.
                    mUseCache = mDrawingToCache = false;
                    super.draw(canvas);
                    return;
                }
                mBitmapCanvas.setBitmap(mBitmapCache);
            }

            if(mNeedsRedraw){
                // Cleared to transparent so that areas the group does not paint do not keep pixels
                // from the previous frame.
                mBitmapCache.eraseColor(0); //erase the bitmap canvas

                super.draw(mBitmapCanvas); //draw the ViewGroup onto the bitmap
                mNeedsRedraw = false;
            }

            //display the bitmap instead of the ViewGroup
            canvas.drawBitmap(mBitmapCache, 0,  0, ActivityStarter.bitmapPaint);
            // Lowered again so that later measure and layout passes run normally.
            mDrawingToCache = false;
        }
    }

    // Drawing caches are always kept disabled.
    @Override
    public final void setChildrenDrawingCacheEnabled(boolean enabled) {
        super.setChildrenDrawingCacheEnabled(false);
    }

    @Override
    public final void setChildrenDrawnWithCacheEnabled(boolean enabled) {
        super.setChildrenDrawnWithCacheEnabled(false);
    }

    @Override
    public final void setDrawingCacheEnabled(boolean enabled) {
        super.setDrawingCacheEnabled(false);
    }

    /**
     * The empty bodies keep the superclass's animation start and end handling from running.
     */
    @Override
    public final void onAnimationStart() {
    }

    @Override
    public final void onAnimationEnd() {
    }

    /**
     * Sets only the redraw flag and the canvas; the other flags keep Java's default of false, and
     * gravity is left unchanged.
     */
    public MultiWindowListContainer(Context context) {
        super(context);
        mNeedsRedraw = true;
        mBitmapCanvas = new Canvas();
    }
}
