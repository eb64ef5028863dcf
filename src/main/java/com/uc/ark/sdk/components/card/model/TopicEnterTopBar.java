/*
 * Plain holder for a top bar's text and integer type.
 */
package com.uc.ark.sdk.components.card.model;

public class TopicEnterTopBar {
    public String top_bar_text;
    public int top_bar_type;
}
