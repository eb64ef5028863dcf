package com.uc.apollo.rebound;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

/**
 * Runs the springs it created on the main thread, one step a frame, while any of them moves.
 */
public class SpringSystem {
    private static final long FRAME_MILLIS = 16;
    private static final long MAX_STEP_MILLIS = 64;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<Spring> mActive = new ArrayList<>();
    private long mLastFrame = -1;
    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            double seconds = Math.min(now - mLastFrame, MAX_STEP_MILLIS) / 1000.0;
            mLastFrame = now;
            for (Spring spring : new ArrayList<>(mActive)) {
                if (spring.advance(seconds)) {
                    mActive.remove(spring);
                }
            }
            if (mActive.isEmpty()) {
                mLastFrame = -1;
            } else {
                mHandler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public static SpringSystem create() {
        return new SpringSystem();
    }

    public Spring createSpring() {
        return new Spring(this);
    }

    void activate(Spring spring) {
        if (!mActive.contains(spring)) {
            mActive.add(spring);
        }
        if (mLastFrame < 0) {
            mLastFrame = SystemClock.uptimeMillis();
            mHandler.postDelayed(mFrame, FRAME_MILLIS);
        }
    }
}
