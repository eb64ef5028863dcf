package com.uc.ark.sdk.stat.pipe.rule;

/**
 * Limits on rules read from the configuration: the event ids a rule may have (those the rule
 * code names), and the argument codes that are rule settings rather than parameter names.
 */
public interface UTRuleConstants {
    String[] VALID_EVENT_IDS = {"2001", "19999"};
    String[] IGNORE_KEYS = {"upload_str", "values_str", "module_str"};
}
