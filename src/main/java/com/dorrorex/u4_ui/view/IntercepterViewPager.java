/*
 * Records touch positions on a ViewPager and tells a shared touch coordinator when the pager holds
 * or lets go of a gesture. On each down event it marks the touch as held. During a move that is
 * mostly horizontal and would scroll past the first or last page, it releases the touch.
 * dispatchTouchEvent stores downPoint before onTouchEvent measures moves against it, and both
 * overrides hand the event on to ViewPager.
 */
package com.dorrorex.u4_ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import o9.ServiceHolder;

public class IntercepterViewPager extends ViewPager {
    /**
     * Position of the latest event in this view's coordinates, rewritten by both overrides.
     */
    public final PointF lastPoint = new PointF();
    /**
     * Position of the last ACTION_DOWN, used as the origin for every later move.
     */
    public final PointF downPoint = new PointF();

    public IntercepterViewPager(@NonNull Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        lastPoint.x = motionEvent.getX();
        lastPoint.y = motionEvent.getY();

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = motionEvent.getX();
            downPoint.y = motionEvent.getY();
            // A new gesture is always marked held; in this class only the edge checks in
            // onTouchEvent clear it.
            ServiceHolder.getInstance().touchCoordinator.setTouchHeld(this, true);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        lastPoint.x = motionEvent.getX();
        lastPoint.y = motionEvent.getY();

        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            lastPoint.x = motionEvent.getX();
            lastPoint.y = motionEvent.getY();

            // On a horizontal swipe past the first or last page, let go of the touch
            if (Math.abs(lastPoint.x - downPoint.x) > Math.abs(lastPoint.y - downPoint.y)) {
                // x growing is a rightward drag, which on page 0 has no earlier page to show. From
                // (100,100) to (160,130), dx is 60 and dy is 30, so this branch runs.
                if (lastPoint.x > downPoint.x) {
                    if (getCurrentItem() == 0) {
                        ServiceHolder.getInstance().touchCoordinator.setTouchHeld(this, false);
                    }
                } else {
                    // A leftward swipe on the last page is released too; the last index is taken
                    // from the adapter's page count.
                    if (getAdapter() != null && getCurrentItem() == getAdapter().getCount() - 1) {
                        ServiceHolder.getInstance().touchCoordinator.setTouchHeld(this, false);
                    }
                }
            }

        }
        // The ViewPager result is returned even after a release, so the pager still handles the
        // move itself.
        return super.onTouchEvent(motionEvent);
    }
}
