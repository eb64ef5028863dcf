/*
 * Holds a reporting level and mode as mutable values, with a lazily created shared instance that
 * starts at level 0 and MODE_NONE.
 */
package com.ralsadex.tlog;

public class TLogStrategy {
    public static final int MODE_NONE = 0;
    /**
     * Modes are bit flags: REALTIME is 1 and BATCH is 2, so both together give 3; DEFAULT equals
     * NONE, which is 0.
     */
    public static final int MODE_REALTIME = MODE_NONE | (1<<0);
    public static final int MODE_BATCH = MODE_NONE | (1<<1);
    public static final int MODE_DEFAULT = MODE_NONE;

    private int mode = MODE_DEFAULT;
    private int level;

    public TLogStrategy(final int level, final int mode) {
        this.level = level;
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) { this.mode = mode;}

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    private static class TlogStrategyHolder {
        /**
         * The holder class loads on the first getInstance call, so class initialization creates
         * the instance once without explicit locking; its setters change state seen by every
         * caller.
         */
        public static final TLogStrategy INSTANCE = new TLogStrategy(0, TLogStrategy.MODE_NONE);
    }

    public static TLogStrategy getInstance() {
        return TlogStrategyHolder.INSTANCE;
    }
}
