package com.welvotro.bean;

import android.content.Context;
import android.util.Log;

/**
 * One stat record. type 1 goes to the server log, type 2 to the web-app stat log.
 */
public abstract class LTBaseStatics {
    public static final int TYPE_SERVER = 1;
    public static final int TYPE_WA = 2;

    public int type = TYPE_WA;

    /** Fills the fields that need a context or the time of logging; runs on the logger thread. */
    public abstract void asyncInitial(Context context);

    /** The record as one line of text. */
    public abstract String serialize();

    public void printLog() {
        Log.d("LTStat", serialize());
    }
}
