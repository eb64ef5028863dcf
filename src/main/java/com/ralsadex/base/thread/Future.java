/*
 * Handle to an asynchronous result that can be cancelled, polled, waited on or read.
 */
package com.ralsadex.base.thread;

public interface Future<T> {
    void cancel();

    void addCancelListener(CancelListener cancelListener);

    boolean isCancelled();

    boolean isDone();

    T get();

    void waitDone();

    interface CancelListener {
        void onCancel();
    }
}
