// Stand-in for Bukkit's Entity, with Metadatable's metadata.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.World;
import org.bukkit.metadata.MetadataValue;

public class Entity {

	private final EntityType type;
	private final World world;
	private final Map<String, MetadataValue> metadata = new HashMap<String, MetadataValue>();

	public Entity(EntityType type, World world) {
		this.type = type;
		this.world = world;
	}

	public EntityType getType() {
		return type;
	}

	public World getWorld() {
		return world;
	}

	public List<MetadataValue> getMetadata(String key) {
		List<MetadataValue> values = new ArrayList<MetadataValue>();
		if (metadata.containsKey(key)) {
			values.add(metadata.get(key));
		}
		return values;
	}

	public void setMetadata(String key, MetadataValue value) {
		// Keeps one value per key; Bukkit keeps one per plugin under each key.
		metadata.put(key, value);
	}
}
