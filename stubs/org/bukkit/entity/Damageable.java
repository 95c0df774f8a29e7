// Stand-in for Bukkit's Damageable: an entity's health, 20 when full.
package org.bukkit.entity;

import org.bukkit.World;

public class Damageable extends Entity {

	private double health = 20;

	public Damageable(EntityType type, World world) {
		super(type, world);
	}

	public double getHealth() {
		return health;
	}

	public void damage(double amount) {
		health = Math.max(0, health - amount);
	}

	public void setHealth(double health) {
		this.health = health;
	}
}
