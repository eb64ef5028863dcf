/*
 * RecordBean keyed by its random uniqueId, so every instance hashes apart even with the same
 * source.
 */
package com.dorrorex.bean;

public class RecordShowBean extends RecordBean {
    public int showIndex;

    public int showOrder;

    public String showTitle;

    @Override
    public final int hashKey() {
        return this.uniqueId;
    }



    public RecordShowBean() {
    }

    public RecordShowBean(int ignored) {
    }
}
