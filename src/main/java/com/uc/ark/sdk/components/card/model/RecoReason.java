package com.uc.ark.sdk.components.card.model;

import java.util.List;

/**
 * Why an item is recommended, as shown above it.
 */
public class RecoReason {
    public String label;
    public List<String> label_icons;
}
