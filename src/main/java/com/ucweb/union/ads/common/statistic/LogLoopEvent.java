/*
 * LoopEvent for Uploader steps, with extra fixed at 0, carrying the batch and its remaining file
 * queue.
 */
package com.ucweb.union.ads.common.statistic;

import com.ucweb.union.base.event.events.LoopEvent;

import hf0.UploadDelegate;

import java.util.ArrayDeque;
import java.util.ArrayList;

public final class LogLoopEvent extends LoopEvent {
    /**
     * Queue that successive UploadTask runs drain.
     */
    public final ArrayDeque pendingFiles;
    public UploadDelegate logBatch;

    public LogLoopEvent(Object obj, int state, ArrayList arrayList, UploadDelegate uploadDelegate, ArrayDeque arrayDeque) {
        super(state, 0, obj);
        this.logBatch = uploadDelegate;
        this.pendingFiles = arrayDeque;
    }
}
