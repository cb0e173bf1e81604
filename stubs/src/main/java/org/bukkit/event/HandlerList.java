// Stand-in (stubs/) for the Spigot 1.8.8 API: only what the MLGRush plug-in calls.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The handlers of one event class, called in the order they were registered.
 */
public class HandlerList {

    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    public synchronized void register(Listener listener, Method method) {
        handlers.add(new SimpleEntry<>(listener, method));
    }

    public synchronized void unregisterAll() {
        handlers.clear();
    }

    /**
     * A handler's exception is printed and the next handler still runs.
     */
    public void call(Event event) {
        List<Map.Entry<Listener, Method>> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(handlers);
        }
        for (Map.Entry<Listener, Method> handler : snapshot) {
            try {
                handler.getValue().invoke(handler.getKey(), event);
            } catch (InvocationTargetException exception) {
                System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.getKey().getClass().getName());
                exception.getCause().printStackTrace();
            } catch (IllegalAccessException exception) {
                exception.printStackTrace();
            }
        }
    }
}
