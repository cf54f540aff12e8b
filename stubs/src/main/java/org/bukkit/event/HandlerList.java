// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit.event;

import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// The handlers of one event class (and of the subclasses that share its list).
public class HandlerList {
    private static final List<HandlerList> ALL = new ArrayList<HandlerList>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<Map.Entry<Listener, Method>>();

    public HandlerList() {
        ALL.add(this);
    }

    public void register(Listener listener, Method method) {
        handlers.add(new SimpleImmutableEntry<Listener, Method>(listener, method));
    }

    // A copy, so handlers may (un)register during dispatch.
    public List<Map.Entry<Listener, Method>> getRegisteredListeners() {
        return new ArrayList<Map.Entry<Listener, Method>>(handlers);
    }

    public void unregister(Listener listener) {
        handlers.removeIf(h -> h.getKey() == listener);
    }

    public static void unregisterAll(Listener listener) {
        for (HandlerList list : ALL) {
            list.unregister(listener);
        }
    }

    // Empties every list: a new server starts without listeners.
    public static void unregisterAll() {
        for (HandlerList list : ALL) {
            list.handlers.clear();
        }
    }
}
