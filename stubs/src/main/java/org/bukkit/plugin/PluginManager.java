// Stand-in for the Bukkit API: hands events to the listeners' @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    /** Method and listener, lowest priority first. */
    private final List<Object[]> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Object[] {method, listener});
            }
        }
        handlers.sort(Comparator.comparing(handler -> ((Method) handler[0]).getAnnotation(EventHandler.class).priority()));
    }

    public void callEvent(Object event) {
        // ignoreCancelled is never read here, so handlers that set it still get cancelled events,
        // unlike in Bukkit.
        for (Object[] handler : handlers) {
            Method method = (Method) handler[0];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[1], event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
