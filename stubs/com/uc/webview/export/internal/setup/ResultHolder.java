// Stand-in for the web SDK's com.uc.webview.export.internal.setup.ResultHolder: one result handed from
// a worker thread to a waiting thread. The waiter holds the holder's monitor while it waits; a result
// that has not come within the timeout reads as code 1 (timed out).
package com.uc.webview.export.internal.setup;

import android.util.Pair;

public class ResultHolder {
    public static final int TIMEOUT = 1;

    private boolean mHasResult;
    private int mCode;
    private Object mResult;

    public synchronized void setResult(int code, Object result) {
        mCode = code;
        mResult = result;
        mHasResult = true;
        notifyAll();
    }

    /** Waits up to timeoutMillis for setResult; gives (code, result), or (TIMEOUT, null). */
    public synchronized Pair<Integer, Object> waitForResult(int timeoutMillis) {
        long end = System.nanoTime() / 1000000 + timeoutMillis;
        long left = timeoutMillis;
        while (!mHasResult && left > 0) {
            try {
                wait(left);
            } catch (InterruptedException e) {
                break;
            }
            left = end - System.nanoTime() / 1000000;
        }
        return mHasResult ? new Pair<Integer, Object>(mCode, mResult) : new Pair<Integer, Object>(TIMEOUT, null);
    }
}
