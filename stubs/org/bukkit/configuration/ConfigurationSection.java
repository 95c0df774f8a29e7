// Stand-in for Bukkit's ConfigurationSection: nested maps read and written through dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

	protected final Map<String, Object> map;

	protected ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	private Object get(String path) {
		Object node = map;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	private List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : Collections.emptyList();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	/** A new list, which the caller may change. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		for (Object o : getList(path)) {
			list.add(String.valueOf(o));
		}
		return list;
	}

	public List<Double> getDoubleList(String path) {
		List<Double> list = new ArrayList<Double>();
		for (Object o : getList(path)) {
			// Only numbers are kept; Bukkit's getDoubleList also converts strings and characters.
			if (o instanceof Number) {
				list.add(((Number) o).doubleValue());
			}
		}
		return list;
	}

	/** The keys of this section; only the top level is read, so deep is not looked at. */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<String>(map.keySet());
	}

	public boolean isSet(String path) {
		return get(path) != null;
	}

	/**
	 * isSet and contains run the same test here because there are no default values; in Bukkit,
	 * contains also looks at defaults.
	 */
	public boolean contains(String path) {
		return get(path) != null;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> node = map;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(node.get(keys[i]) instanceof Map)) {
				node.put(keys[i], new LinkedHashMap<String, Object>());
			}
			node = (Map<String, Object>) node.get(keys[i]);
		}
		if (value == null) {
			node.remove(keys[keys.length - 1]);
		}
		else {
			node.put(keys[keys.length - 1], value);
		}
	}
}
