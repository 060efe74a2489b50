// Stand-in for the Bukkit API.
// A dropped item.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {

	private final ItemStack stack;

	public Item(Location location, ItemStack stack) {
		super("Item", location);
		this.stack = stack;
	}

	public String toString() {
		return super.toString() + " " + stack;
	}
}
