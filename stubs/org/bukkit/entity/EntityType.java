// Stand-in for Bukkit's EntityType: the kinds of entity the stand-in server can spawn.
package org.bukkit.entity;

public enum EntityType {
	ZOMBIE, SKELETON, CREEPER, SPIDER, ENDERMAN, PIG, COW, SHEEP, CHICKEN, PLAYER
}
