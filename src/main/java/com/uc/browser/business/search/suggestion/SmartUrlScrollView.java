/*
 * Reports when a scroll starts and when it has settled to a listener. onScrollChanged counts a
 * scroll as started the first time it fires while lastScrollTime is -1, records the uptime and
 * calls onScrollStarted. When a touch ends or is cancelled, it notifies onTouchReleased and posts
 * settleTask. That task polls the scroll offset every 5 ms until two reads match, then resets
 * lastScrollTime so the next movement counts as a new start.
 */
package com.uc.browser.business.search.suggestion;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import suggestevent.ScrollEventListener;

public class SmartUrlScrollView extends ScrollView {
    private ScrollListener listener;
    /**
     * -1 means no scroll in progress. Otherwise it holds the uptime in milliseconds when the
     * current scroll began.
     */
    public long lastScrollTime = -1;
    /**
     * Scroll offset seen at the previous settle poll.
     */
    public int lastScrollY = 0;
    public final ScrollSettleTask settleTask = new ScrollSettleTask();

    class ScrollSettleTask implements Runnable {
        ScrollSettleTask() {
        }

        @Override
        public final void run() {
            // Example: the finger lifts at y=300 while lastScrollY holds 0. The task reposts and
            // stores 300, then sees 340 and reposts again, then sees 340 once more and reports the
            // stop.
            if (SmartUrlScrollView.this.lastScrollY == SmartUrlScrollView.this.getScrollY()) {
                SmartUrlScrollView.this.lastScrollTime = -1;
                SmartUrlScrollView.notifyScrollStopped(SmartUrlScrollView.this);
            } else {
                SmartUrlScrollView.this.postDelayed(this, 5);
                SmartUrlScrollView.this.lastScrollY = SmartUrlScrollView.this.getScrollY();
            }
        }
    }

    public SmartUrlScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public static void notifyScrollStopped(SmartUrlScrollView smartUrlScrollView) {
        ScrollListener listener = smartUrlScrollView.listener;
    }

    public final void setListener(ScrollEventListener scrollEventListener) {
        this.listener = scrollEventListener;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Action 3 is ACTION_CANCEL and 1 is ACTION_UP, so settling starts on both a normal
        // release and a cancelled gesture.
        if (motionEvent.getAction() == 3 || motionEvent.getAction() == 1) {
            if (this.listener != null) {
                ((ScrollEventListener) this.listener).onTouchReleased();
            }
            postDelayed(this.settleTask, 5);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        ScrollListener scrollListener;
        if (this.lastScrollTime == -1) {
            this.lastScrollTime = SystemClock.uptimeMillis();
            scrollListener = this.listener;
            if (scrollListener != null) {
                ((ScrollEventListener) scrollListener).onScrollStarted();
            }
        }
    }

    public interface ScrollListener {
    }
}
