/*
 * A plain holder that groups a topic card model with its content items, channel id and subtitle;
 * items starts out null.
 */
package com.uc.ark.sdk.components.card.ui.entity;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.TopicCards;

import java.util.List;

public class TopicCardEntity {
    public TopicCards topic_card;
    public List<ContentEntity> items = null;
    public long channel_id;
    public String sub_title;
}
