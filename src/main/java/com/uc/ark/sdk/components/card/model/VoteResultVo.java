/*
 * Holds only the pro and against counts as longs, with no display text.
 */
package com.uc.ark.sdk.components.card.model;

public class VoteResultVo {
    public long against;
    public long pro;
}
