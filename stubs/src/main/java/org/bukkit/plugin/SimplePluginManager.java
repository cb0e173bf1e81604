// Stand-in (stubs/) for the Spigot 1.8.8 API: only what the MLGRush plug-in calls.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

/**
 * Registers each @EventHandler method in the HandlerList of its event class (its static
 * getHandlerList), and calls an event's handlers through getHandlers.
 */
public class SimplePluginManager implements PluginManager {

    private final Set<HandlerList> handlerLists = new LinkedHashSet<>();

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.getAnnotation(EventHandler.class) == null || method.getParameterTypes().length != 1) continue;
            try {
                HandlerList handlerList = (HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null);
                method.setAccessible(true);
                handlerList.register(listener, method);
                handlerLists.add(handlerList);
            } catch (ReflectiveOperationException exception) {
                throw new IllegalArgumentException("No static getHandlerList in " + method.getParameterTypes()[0].getName(), exception);
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        event.getHandlers().call(event);
    }

    /**
     * Run when the plugins are disabled.
     */
    public void unregisterAll() {
        handlerLists.forEach(HandlerList::unregisterAll);
        handlerLists.clear();
    }
}
