package com.uc.apollo.media.service;

import ij.StatEventFactory;

import stats.StatReporter;

/**
 * Statistics of what happens to the little video window; action 7 is its first show.
 */
public interface LittleWindowActionStatistic {
    void onAction(int action, int value);

    final class Factory {
        private static LittleWindowActionStatistic sInstance;

        private Factory() {
        }

        /** The statistic that records each action as an "apollo" event for the next stats upload. */
        public static synchronized LittleWindowActionStatistic getInstance() {
            if (sInstance == null) {
                sInstance = (action, value) -> StatReporter.record("apollo", StatEventFactory.create(
                        "ev_ac", "little_window", "action", String.valueOf(action), "value", String.valueOf(value)));
            }
            return sInstance;
        }
    }
}
