// Stand-in of the Bukkit API: hands each event to the @EventHandler methods registered for its type.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Map<Class<?>, List<Consumer<Object>>> handlers = new HashMap<Class<?>, List<Consumer<Object>>>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.computeIfAbsent(method.getParameterTypes()[0], type -> new ArrayList<Consumer<Object>>()).add(event -> {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						// A failing handler throws out of callEvent here, whereas Bukkit logs the
						// failure and goes on.
						throw new IllegalStateException(e);
					}
				});
			}
		}
	}

	public void callEvent(Object event) {
		handlers.getOrDefault(event.getClass(), new ArrayList<Consumer<Object>>()).forEach(handler -> handler.accept(event));
	}
}
