/*
 * Plain holder for a topic title's text, text color and link.
 */
package com.uc.ark.sdk.components.card.model;

public class TopicTitle {
    public String topic_text;
    public String topic_text_color;
    public String topic_url;
}
