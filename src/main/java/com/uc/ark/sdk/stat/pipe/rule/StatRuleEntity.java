package com.uc.ark.sdk.stat.pipe.rule;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * How one statistics event is sent: its pipe, category and action, and which parameters it may
 * carry. params and moduleKeys map a module name to its parameter names; "keys" names the
 * parameters of the event itself.
 */
public class StatRuleEntity {
    public final String id;
    public final String eventId;
    public final String pageName;
    public final String spmA;
    public final String spmB;
    public final String spmC;
    public final String spmD;
    public final String arg1;
    public final String pipe;
    public final String category;
    public final String action;
    public final int priority;
    public final boolean realTime;
    public final String aggSum;

    public final Map<String, Set<String>> params = new HashMap<>();
    public final Map<String, Set<String>> moduleKeys = new HashMap<>();
    public final Map<String, String> equalArgs = new HashMap<>();
    public final Map<String, String> valueExpressions = new HashMap<>();

    public StatRuleEntity(String id, String eventId, String pageName, String spmA, String spmB,
            String spmC, String spmD, String arg1, String pipe, String category, String action,
            int priority, boolean realTime, String aggSum) {
        this.id = id;
        this.eventId = eventId;
        this.pageName = pageName;
        this.spmA = spmA;
        this.spmB = spmB;
        this.spmC = spmC;
        this.spmD = spmD;
        this.arg1 = arg1;
        this.pipe = pipe;
        this.category = category;
        this.action = action;
        this.priority = priority;
        this.realTime = realTime;
        this.aggSum = aggSum;
    }

    /** The names of the parameters the event may carry, or null when any may go. */
    public Set<String> getKeys() {
        Set<String> keys = params.get("keys");
        return keys != null ? keys : moduleKeys.get("keys");
    }

    @Override
    public String toString() {
        return "StatRuleEntity{" + id + ", " + pipe + ", " + category + "." + action + ", " + params + moduleKeys + "}";
    }
}
