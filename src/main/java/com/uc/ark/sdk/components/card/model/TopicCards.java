/*
 * Topic card payload extending Article, adding a channel id, title and entrance blocks, a
 * subtitle, and separate lists of article items, cricket cards and soccer cards.
 */
package com.uc.ark.sdk.components.card.model;

import com.uc.ark.sdk.components.card.model.match.CricketCards;
import com.uc.ark.sdk.components.card.model.match.SoccerCards;

import java.util.List;

public class TopicCards extends Article {
    public long channel_id;
    public List<CricketCards> cricketCards;
    public List<Article> items;
    public List<SoccerCards> soccerCards;
    public String sub_title;
    public TopicEntrance topic_entrance;
    public TopicTitle topic_title;
}
