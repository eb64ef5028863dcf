/*
 * Runs RecyclerView smooth scrolls at a fixed pace and ends them with the point one third along
 * the target view lined up with the point one third along the list. u0 starts a
 * SpeedSmoothScroller for the given position, and the scroller takes its direction from the
 * enclosing layout manager.
 */
package com.uc.ark.extend.media.immersed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    public ScrollSpeedLinearLayoutManger(int orientation) {
        super(orientation);

    }

    @Override
    public final void u0(RecyclerView recyclerView, int position) {
        SpeedSmoothScroller scroller = new SpeedSmoothScroller(recyclerView.getContext());
        scroller.a = position;   //target
        startSmoothScroll(scroller);
    }

    public final class SpeedSmoothScroller extends LinearSmoothScroller {
        public SpeedSmoothScroller(Context context) {
            super(context);
        }

        /**
         * The value is milliseconds per pixel and does not depend on displayMetrics, so 1000 px of
         * travel takes about 300 ms on any screen density.
         */
        @Override
        public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            //越大，速度越小
            return .30f;
        }

        @Override
        public final PointF computeScrollVectorForPosition(int targetPosition) {
            return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public final int getVerticalSnapPreference(){
            return -1;
        }

        /**
         * Example: a box of 0..900 and a view of 1200..1500 give 0+300-(1200+100) = -1000, which
         * moves the view so that its third-point at 1300 lands at 300; the integer division
         * truncates.
         */
        @Override
        public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // aligns the point a third down the view with the point a third down the box
            return boxStart + (boxEnd - boxStart )/3  - (viewStart + (viewEnd-viewStart)/3);
        }
    }
}
