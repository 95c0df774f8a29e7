// Stand-in for Bukkit's Player: a named player with a hand, an inventory and operator status.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {

	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private ItemStack itemInHand = new ItemStack(0, 0, (short) 0);
	private boolean op;

	public Player(String name, World world) {
		super(EntityType.PLAYER, world);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Prints the message with this player's name in front. */
	public void sendMessage(String message) {
		Bukkit.getServer().print(name + ": " + message);
	}

	/** Operators hold every permission; no other permission is given. */
	public boolean hasPermission(String permission) {
		return op;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Location getLocation() {
		return new Location();
	}
}
