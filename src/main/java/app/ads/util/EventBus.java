/*
 * Thin wrapper over greenrobot's default EventBus for registering subscribers and posting Event
 * objects.
 */
package app.ads.util;

/**
 * 事件总线，交给greenrobot的EventBus
 */
public class EventBus {
    public static void register(Object subscriber) {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        // greenrobot throws when a subscriber registers twice, so the check makes repeated
        // register calls harmless.
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Event<?> event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
