package com.uc.ark.sdk.stat.pipe.rule;

/**
 * Looks up, adds and drops statistics rules by pipe (or page) and rule id.
 */
public interface UTRuleFinder {
    StatRuleEntity find(String pipeName, String id);

    void put(String pipeName, String id, StatRuleEntity rule);

    void remove(String pipeName, String id);
}
