// Stand-in for Bukkit's ItemStack: a type id, data value, amount and lore.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {

	private final int type;
	private final int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(int type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public int getTypeId() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public MaterialData getData() {
		return new MaterialData((byte) durability);
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	public ItemMeta getItemMeta() {
		return meta == null ? new ItemMeta() : meta.clone();
	}

	/** A meta with no lore leaves the stack without meta, as an empty meta does in Bukkit. */
	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null || !itemMeta.hasLore() ? null : itemMeta.clone();
		return true;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemStack)) {
			return false;
		}
		ItemStack other = (ItemStack) o;
		return type == other.type && durability == other.durability && amount == other.amount
				&& Objects.equals(getItemMeta().getLore(), other.getItemMeta().getLore());
	}

	@Override
	public int hashCode() {
		return (type * 31 + durability) * 31 + amount;
	}

	@Override
	public String toString() {
		return type + ":" + durability + " x" + amount + (meta == null ? "" : " " + meta.getLore());
	}
}
