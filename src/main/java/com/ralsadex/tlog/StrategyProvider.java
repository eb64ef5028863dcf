package com.ralsadex.tlog;

/**
 * Tasks carry a priority that decides the order they run in.
 */
public interface StrategyProvider {

    /**
     * @return return the priority for execute task.
     */
    int getPriority();
}
