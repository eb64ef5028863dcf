package com.ucweb.union.data;

/**
 * Tells the collector what happened to a stat batch's data; type is one of the codes below.
 */
public class DataEvent {
    /** Records kept while the batch was not ready can now be appended. */
    public static final int TYPE_READY = -100;
    /** The batch is finished and can be uploaded. */
    public static final int TYPE_FINISHED = -101;
    /** Records were written; more may follow. */
    public static final int TYPE_WROTE = -102;

    public final int type;
    public final Object data;

    public DataEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
