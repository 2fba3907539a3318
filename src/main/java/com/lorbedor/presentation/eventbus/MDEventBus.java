package com.lorbedor.presentation.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus. Subscriber methods are found by reflection (no generated index).
 */
public class MDEventBus {

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
