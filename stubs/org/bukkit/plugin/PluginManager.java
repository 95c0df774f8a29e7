// Stand-in for Bukkit's PluginManager: plug-ins by name, and events handed to their listeners.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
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
	private final List<Method> handlers = new ArrayList<Method>();
	private final Map<Method, Listener> listeners = new HashMap<Method, Listener>();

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
				handlers.add(m);
				listeners.put(m, listener);
			}
		}
		Collections.sort(handlers, new Comparator<Method>() {
			public int compare(Method a, Method b) {
				return a.getAnnotation(EventHandler.class).priority().compareTo(b.getAnnotation(EventHandler.class).priority());
			}
		});
	}

	/** Hands the event to every handler whose parameter type it is an instance of, lowest priority first. */
	public void callEvent(Object event) {
		for (Method m : handlers) {
			if (m.getParameterTypes()[0].isInstance(event)) {
				try {
					m.invoke(listeners.get(m), event);
				} catch (InvocationTargetException e) {
					Bukkit.getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + m.getName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
