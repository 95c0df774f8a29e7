// Stand-in for Bukkit's LivingEntity: a mob or player, and the player who last struck it.
package org.bukkit.entity;

import org.bukkit.World;

public class LivingEntity extends Damageable {

	private Player killer;

	public LivingEntity(EntityType type, World world) {
		super(type, world);
	}

	public Player getKiller() {
		return killer;
	}

	/** Set by the stand-in server when a player strikes this entity. */
	public void setKiller(Player killer) {
		this.killer = killer;
	}
}
