package com.uc.ark.sdk.components.card.model;

/**
 * Why an item is recommended, as shown above it.
 */
public class RecoReason {
    public String label;
}
