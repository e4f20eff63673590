/*
 * Thin wrappers over the default EventBus. register checks isRegistered first, so calling it twice
 * for one subscriber registers it once; unregister and post pass straight through.
 */
package com.calrodex.library.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线工具：注册、注销、发送消息
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(EventMessage event) {
        EventBus.getDefault().post(event);
    }
}
