// Stand-in for Bukkit's PlayerInventory: a list of stacks.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PlayerInventory {

	private final List<ItemStack> contents = new ArrayList<ItemStack>();

	/** Returns the stacks that did not fit: none, since this inventory has no size. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		contents.addAll(Arrays.asList(items));
		return new HashMap<Integer, ItemStack>();
	}

	public ItemStack[] getContents() {
		return contents.toArray(new ItemStack[0]);
	}

	public void clear() {
		contents.clear();
	}
}
