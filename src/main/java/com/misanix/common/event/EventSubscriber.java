package com.misanix.common.event;

/**
 * 事件订阅者
 */
public interface EventSubscriber {

    /**
     * Called on the posting thread with the event name.
     */
    void onEvent(String event);
}
