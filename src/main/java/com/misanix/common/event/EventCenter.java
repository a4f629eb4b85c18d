/*
 * Keeps one process-wide map from event name to its subscribers. register adds to a name's list,
 * unregister removes from every list, and dispatch, reached through EventNotifier.post, calls each
 * subscriber of that name in registration order on the caller's thread.
 */
package com.misanix.common.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件中心: subscribers registered by event name. Posting goes through EventNotifier.
 */
public final class EventCenter {

    private static final Map<String, List<EventSubscriber>> SUBSCRIBERS = new ConcurrentHashMap<>();

    private EventCenter() {
    }

    public static void register(EventSubscriber subscriber, String event) {
        // computeIfAbsent makes each name's list atomically. The copy-on-write list lets dispatch
        // iterate while subscribers register or unregister, even from inside onEvent. The contains
        // check keeps a subscriber once per name, so it is called once per post.
        List<EventSubscriber> list = SUBSCRIBERS.computeIfAbsent(event, key -> new CopyOnWriteArrayList<>());
        if (!list.contains(subscriber)) {
            list.add(subscriber);
        }
    }

    /**
     * Removes the subscriber from every event it was registered for.
     */
    public static void unregister(EventSubscriber subscriber) {
        for (List<EventSubscriber> list : SUBSCRIBERS.values()) {
            list.remove(subscriber);
        }
    }

    static void dispatch(String event) {
        List<EventSubscriber> list = SUBSCRIBERS.get(event);
        if (list == null) {
            return;
        }
        for (EventSubscriber subscriber : list) {
            subscriber.onEvent(event);
        }
    }
}
