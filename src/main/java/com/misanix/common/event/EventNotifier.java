package com.misanix.common.event;

/**
 * 事件发送
 */
public final class EventNotifier {

    private EventNotifier() {
    }

    /**
     * Delivers the event to its subscribers at once, on the calling thread.
     */
    public static void post(String event) {
        EventCenter.dispatch(event);
    }
}
