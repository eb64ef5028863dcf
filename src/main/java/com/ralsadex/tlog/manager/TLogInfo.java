package com.ralsadex.tlog.manager;

import com.ralsadex.tlog.TLogStrategy;

/**
 * Pairs a log name with the strategy used for it. Both fields are mutable and may be null.
 */
public class TLogInfo {

    String name;
    TLogStrategy strategy;

    public TLogInfo(String name, TLogStrategy strategy) {
        this.name = name;
        this.strategy = strategy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TLogStrategy getStrategy() {
        return strategy;
    }

    public void setStrategy(TLogStrategy strategy) {
        this.strategy = strategy;
    }

}
