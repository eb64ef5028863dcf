package com.ucweb.union.base.event.events;

/**
 * A step of a state machine, posted on the event bus to the one object it is meant for.
 */
public class LoopEvent {
    public final int state;
    public final int extra;
    private final Object mTarget;

    public LoopEvent(int state, int extra, Object target) {
        this.state = state;
        this.extra = extra;
        mTarget = target;
    }

    public boolean isTarget(Object receiver) {
        return mTarget == receiver;
    }
}
