// Stand-in for the server, not the server.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	// Each handler: the plug-in, the listener, its @EventHandler method
	public final List<Object[]> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for(Method m : listener.getClass().getMethods()) {
			if(m.isAnnotationPresent(EventHandler.class)) handlers.add(new Object[]{plugin, listener, m});
		}
		handlers.sort(Comparator.comparing(h -> ((Method) h[2]).getAnnotation(EventHandler.class).priority()));
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugin.onEnable();
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.onDisable();
		handlers.removeIf(h -> h[0] == plugin);
	}

	// Hands the event to each handler that takes it, in priority order
	public void callEvent(Object event) throws Exception {
		for(Object[] h : new ArrayList<>(handlers)) {
			Method m = (Method) h[2];
			// A listener's exception escapes here. Bukkit logs it and goes on.
			if(m.getParameterTypes()[0].isInstance(event)) m.invoke(h[1], event);
		}
	}
}
