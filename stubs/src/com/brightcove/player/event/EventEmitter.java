// Stand-in for the Brightcove Player SDK's EventEmitter, which no registry serves: listeners by
// event type; emit hands an event to each listener of its type, in the order they were added.
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventEmitter {
    private final Map<Integer, String> types = new LinkedHashMap<>();
    private final Map<Integer, EventListener> listeners = new LinkedHashMap<>();
    private int nextToken = 1;

    /** Adds [listener] for events of [type]; the token it answers removes it with off. */
    public synchronized int on(String type, EventListener listener) {
        int token = nextToken++;
        types.put(token, type);
        listeners.put(token, listener);
        return token;
    }

    public synchronized void off(String type, int token) {
        if (type.equals(types.get(token))) {
            types.remove(token);
            listeners.remove(token);
        }
    }

    public void emit(String type) {
        emit(type, null);
    }

    public void emit(String type, Map<String, Object> properties) {
        Event event = new Event(type, properties);
        List<EventListener> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Integer, String> entry : types.entrySet()) {
                if (entry.getValue().equals(type)) targets.add(listeners.get(entry.getKey()));
            }
        }
        for (EventListener listener : targets) listener.processEvent(event);
    }
}
