/*
 * Base for report tasks that post JSON event batches, bridging the provider lifecycle to an
 * IReportCallback. buildHeader opens a JSON object with device info under "he" and an "et" array
 * under "d", which subclasses fill and close with SUFFIX. sendReport hands this provider to
 * TLogReport, whose lifecycle calls are forwarded to the callback when one is set.
 */
package com.ralsadex.tlog;

import android.content.Context;

import com.ralsadex.tlog.manager.HLogManager;
import com.ralsadex.tlog.manager.TLogReport;

public abstract class PostTaskProvider extends TaskProvider {
    /**
     * json header
     */
    private static final String HEADER_FORMAT = "{\"he\":%1$s,\"d\":{\"et\":[";
    /**
     * closes the json opened by HEADER_FORMAT
     */
    public static final String SUFFIX = "]}}";

    private final Context context;

    protected String reportTag;
    protected IReportCallback callback;

    public PostTaskProvider(IReportCallback callback, Context context) {
        this.context = context;
        this.callback = callback;
    }

    public Context getContext() {
        return context;
    }

    /**
     * HEADER_FORMAT references only argument 1, the device info, so the timestamps passed here do
     * not appear in the header.
     */
    protected String buildHeader() {
        return String.format(String.format(HEADER_FORMAT,
                HLogManager.getDeviceInfo(context),
                System.currentTimeMillis()), System.currentTimeMillis());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (callback != null) {
            // The start tag passed to the callback is always "0".
            callback.onStart(String.valueOf(0));
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
        if (callback != null) {
            // reportTag goes in as the message argument with no sender; it stays null unless a
            // subclass sets it.
            callback.onError(errorCode, reportTag, null);
        }
    }

    /**
     * send report
     */
    public void sendReport() {
        try {
            // Any Throwable, errors included, is caught and printed, so a failed report never
            // reaches the caller.
            new TLogReport(this, this.context).send();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
