/*
 * Callback that receives an event of type T together with a topic string.
 */
package com.zalvilor.android.browser.notification;

public interface TopicSubscriber <T> {

    void onTopicEvent(String topic, T event);

}
