/*
 * Record entry tied to an optional source FileBean, with offsets, times, counters and a running
 * minimum and maximum of recorded samples. Its key follows the source item's key when one was
 * captured. Its path falls back to uniqueId while recordState is 0, so each such record still has
 * a distinct path.
 */
package com.dorrorex.bean;

public class RecordBean extends FileBean {
    public int recordState;
    public long endOffset;
    public FileBean sourceFile;
    public int direction;
    public long startOffset;
    public String deviceName;
    public String sourceName;
    public int sourceHash;
    public long startTime;
    public long endTime;
    public String remoteName;
    public int channel;
    public long transferredBytes;
    public int priority;
    public String errorMessage;
    public volatile int progressPercent;
    public float speed;
    public int mode;
    public int retryCount;

    public long lastSampleTime;
    public long maxSample;
    public long minSample;
    public int sequence;
    public int lane;
    public int sampleCount;
    public boolean completed;
    public int errorCount;

    /**
     * A nonzero sourceHash, taken from the source's key in the copying constructor, takes
     * priority. A value of 0 falls back to the path hash, which throws when filePath is null.
     */
    @Override
    public int hashKey() {
        return this.sourceHash != 0 ? this.sourceHash : super.hashKey();
    }

    @Override
    public final String getFilePath() {
        return this.recordState == 0 ? String.valueOf(this.uniqueId) : this.filePath;
    }

    /**
     * A minSample of 0 counts as unset, so the first sample seeds it: samples 5 then 3 leave min 3
     * and max 5. A sample of 0 sets min to 0, and the next sample then replaces it. Because max
     * starts at 0, negative samples never raise it.
     */
    public final void recordSample(long sampleValue) {
        this.lastSampleTime = sampleValue;
        if (this.minSample == 0) {
            this.minSample = sampleValue;
        }
        this.maxSample = Math.max(this.maxSample, sampleValue);
        this.minSample = Math.min(this.minSample, sampleValue);
    }



    public RecordBean() {
        this.mode = 3;
        this.maxSample = 0;
        this.minSample = 0;
        this.sampleCount = 0;
        this.errorCount = 0;
    }

    /**
     * Captures the source's key now, so later changes to the source's path do not alter this
     * record's key.
     */
    public RecordBean(FileBean src) {
        this.mode = 3;
        this.maxSample = 0;
        this.minSample = 0;
        this.sampleCount = 0;
        this.errorCount = 0;
        this.sourceFile = src;
        this.sourceHash = src.hashKey();
    }
}
