/*
 * Pairs an integer event code, fixed at construction, with a map of named values; put adds or
 * replaces a key, and get returns its value or null when absent.
 */
package com.dalreno.xgate.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * EventBus message: an event code plus named values.
 */
public class EventBean {
    private int event;
    private Map<String, Object> map = new HashMap<>();

    public EventBean(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }

    public void put(String key, Object value) {
        map.put(key, value);
    }

    public Object get(String key) {
        return map.get(key);
    }
}
