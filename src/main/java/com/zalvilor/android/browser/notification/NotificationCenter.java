package com.zalvilor.android.browser.notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Topic messages inside the browser: post hands the event to every subscriber of the topic, on
 * the posting thread, in the order they subscribed.
 */
public class NotificationCenter {

    private static final NotificationCenter instance = new NotificationCenter();

    private final Map<String, List<TopicSubscriber<?>>> subscribers = new HashMap<>();

    public static NotificationCenter getInstance() {
        return instance;
    }

    public synchronized void subscribe(String topic, TopicSubscriber<?> subscriber) {
        List<TopicSubscriber<?>> list = subscribers.get(topic);
        if (list == null) {
            list = new ArrayList<>();
            subscribers.put(topic, list);
        }
        if (!list.contains(subscriber)) {
            list.add(subscriber);
        }
    }

    public synchronized void unsubscribe(String topic, TopicSubscriber<?> subscriber) {
        List<TopicSubscriber<?>> list = subscribers.get(topic);
        if (list != null) {
            list.remove(subscriber);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void post(String topic, T event) {
        List<TopicSubscriber<?>> list;
        synchronized (this) {
            List<TopicSubscriber<?>> registered = subscribers.get(topic);
            list = registered != null ? new ArrayList<>(registered) : new ArrayList<TopicSubscriber<?>>();
        }
        for (TopicSubscriber<?> subscriber : list) {
            ((TopicSubscriber<T>) subscriber).onTopicEvent(topic, event);
        }
    }
}
