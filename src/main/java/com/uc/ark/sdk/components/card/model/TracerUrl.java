/*
 * A single key and value string pair, the element type of Tracer's lists.
 */
package com.uc.ark.sdk.components.card.model;

public class TracerUrl {
    public String key;
    public String value;
}
