// Stand-in for Bukkit's EntityDeathEvent: a dead entity and what it drops.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's, tracks no dropped experience.
 */
public class EntityDeathEvent {

	private final LivingEntity entity;
	private final List<ItemStack> drops;

	public EntityDeathEvent(LivingEntity entity, List<ItemStack> drops) {
		this.entity = entity;
		this.drops = drops;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public EntityType getEntityType() {
		return entity.getType();
	}

	public List<ItemStack> getDrops() {
		return drops;
	}
}
