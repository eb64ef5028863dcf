package com.uc.apollo.rebound;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A damped spring pulling its value towards the end value. Its system steps it each frame and
 * tells the listeners; a spring that has come to rest takes the end value exactly.
 */
public class Spring {
    private static final double REST_THRESHOLD = 0.005;
    private static final double STEP_SECONDS = 0.001;

    private final SpringSystem mSystem;
    private final CopyOnWriteArrayList<SimpleSpringListener> mListeners = new CopyOnWriteArrayList<>();
    private SpringConfig mConfig = SpringConfig.fromOrigamiTensionAndFriction(40, 7);
    private double mCurrentValue;
    private double mEndValue;
    private double mVelocity;

    Spring(SpringSystem system) {
        mSystem = system;
    }

    public Spring setSpringConfig(SpringConfig config) {
        mConfig = config;
        return this;
    }

    public Spring addListener(SimpleSpringListener listener) {
        mListeners.add(listener);
        return this;
    }

    public double getCurrentValue() {
        return mCurrentValue;
    }

    /** Puts the spring at rest at this value and tells the listeners. */
    public Spring setCurrentValue(double value) {
        mCurrentValue = value;
        mEndValue = value;
        mVelocity = 0;
        notifyUpdate();
        return this;
    }

    /** Lets the spring run towards this value. */
    public Spring setEndValue(double value) {
        if (value == mEndValue && isAtRest()) return this;
        mEndValue = value;
        mSystem.activate(this);
        return this;
    }

    public boolean isAtRest() {
        return Math.abs(mVelocity) <= REST_THRESHOLD && Math.abs(mEndValue - mCurrentValue) <= REST_THRESHOLD;
    }

    /** Steps the spring by the given time; returns whether it has come to rest. */
    boolean advance(double seconds) {
        for (double t = 0; t < seconds; t += STEP_SECONDS) {
            double acceleration = mConfig.tension * (mEndValue - mCurrentValue) - mConfig.friction * mVelocity;
            mVelocity += acceleration * STEP_SECONDS;
            mCurrentValue += mVelocity * STEP_SECONDS;
        }
        boolean atRest = isAtRest();
        if (atRest) {
            mCurrentValue = mEndValue;
            mVelocity = 0;
        }
        notifyUpdate();
        return atRest;
    }

    private void notifyUpdate() {
        for (SimpleSpringListener listener : mListeners) {
            listener.onSpringUpdate(this);
        }
    }
}
