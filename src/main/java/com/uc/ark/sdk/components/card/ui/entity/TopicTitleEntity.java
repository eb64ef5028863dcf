/*
 * A plain holder that pairs a topic title model with a second tag's text and style.
 */
package com.uc.ark.sdk.components.card.ui.entity;

import com.uc.ark.sdk.components.card.model.TopicTitle;

public class TopicTitleEntity {
    public TopicTitle topic_title;
    public String tag_text_2;
    public int tag_style_2;
}
