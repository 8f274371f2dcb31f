/*
 * Stand-in for the Telink BLE mesh SDK's EventBus (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.foundation;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners by event type. dispatchEvent calls, on the caller's thread, every listener added for the
 * event's type, in the order they were added. Safe to use from several threads.
 */
public class EventBus<T> {
    private final Map<T, List<EventListener<T>>> listeners = new ConcurrentHashMap<>();

    public void addEventListener(T type, EventListener<T> listener) {
        if (type == null || listener == null) return;
        List<EventListener<T>> list = listeners.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>());
        if (!list.contains(listener)) list.add(listener);
    }

    /** removes the listener from every type */
    public void removeEventListener(EventListener<T> listener) {
        for (List<EventListener<T>> list : listeners.values()) {
            list.remove(listener);
        }
    }

    public void removeEventListener(T type, EventListener<T> listener) {
        if (type == null) return;
        List<EventListener<T>> list = listeners.get(type);
        if (list != null) list.remove(listener);
    }

    public void dispatchEvent(Event<T> event) {
        if (event == null || event.getType() == null) return;
        List<EventListener<T>> list = listeners.get(event.getType());
        if (list == null) return;
        for (EventListener<T> listener : list) {
            listener.performed(event);
        }
    }
}
