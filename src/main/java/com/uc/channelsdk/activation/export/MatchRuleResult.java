/*
 * Weight and deeplink handed to AttributionMatchHandler along with the match status.
 */
package com.uc.channelsdk.activation.export;

public class MatchRuleResult {
    public int weight;
    public String deeplink;
}
