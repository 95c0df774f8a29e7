// Stand-in for Bukkit's PluginManager: plug-ins by name, and events handed to their listeners.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();
	private final List<SimpleEntry<Method, Listener>> handlers = new ArrayList<SimpleEntry<Method, Listener>>();

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/** Registers a loaded plug-in under its name; the stand-in server does this before enabling it. */
	public void addPlugin(String name, Plugin plugin) {
		plugins.put(name, plugin);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1) {
				handlers.add(new SimpleEntry<Method, Listener>(m, listener));
			}
		}
		Collections.sort(handlers, new Comparator<SimpleEntry<Method, Listener>>() {
			public int compare(SimpleEntry<Method, Listener> a, SimpleEntry<Method, Listener> b) {
				return a.getKey().getAnnotation(EventHandler.class).priority().compareTo(b.getKey().getAnnotation(EventHandler.class).priority());
			}
		});
	}

	/** Hands the event to every handler whose parameter type it is an instance of, lowest priority first. */
	public void callEvent(Object event) {
		for (SimpleEntry<Method, Listener> h : handlers) {
			Method m = h.getKey();
			if (m.getParameterTypes()[0].isInstance(event)) {
				try {
					m.invoke(h.getValue(), event);
				} catch (InvocationTargetException e) {
					Bukkit.getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + m.getName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
