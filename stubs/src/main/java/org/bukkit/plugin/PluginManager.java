// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Server server;

    public PluginManager(Server server) { this.server = server; }

    // Adds each @EventHandler method to the handler list of its parameter type.
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // The plugin argument is never used here, whereas Bukkit refuses to register listeners for
        // a plug-in that is not enabled.
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Class<?>[] params = m.getParameterTypes();
                if (!m.isAnnotationPresent(EventHandler.class) || params.length != 1
                        || !Event.class.isAssignableFrom(params[0])) {
                    continue;
                }
                try {
                    HandlerList list = (HandlerList) params[0].getMethod("getHandlerList").invoke(null);
                    m.setAccessible(true);
                    list.register(listener, m);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(params[0].getName() + " has no static getHandlerList", e);
                }
            }
        }
    }

    // Calls the handlers that accept the event; a failing handler is printed and dispatch goes on.
    public void callEvent(Event event) {
        for (Map.Entry<Listener, Method> h : event.getHandlers().getRegisteredListeners()) {
            Method m = h.getValue();
            if (!m.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                m.invoke(h.getKey(), event);
            } catch (InvocationTargetException e) {
                server.printError("Could not pass event " + event.getClass().getSimpleName() + " to "
                        + h.getKey().getClass().getName(), e.getCause());
            } catch (IllegalAccessException e) {
                server.printError("Could not call " + m, e);
            }
        }
    }
}
