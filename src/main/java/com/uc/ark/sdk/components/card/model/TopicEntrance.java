/*
 * Plain data holder for a topic entrance: adapter, data, text, text color, integer type and
 * optional top bar.
 */
package com.uc.ark.sdk.components.card.model;

public class TopicEntrance {
    public String enter_adapter;
    public String enter_data;
    public TopicEnterTopBar enter_top_bar;
    public String enter_text;
    public String enter_text_color;
    public int enter_type;
}
