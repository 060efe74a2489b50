// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity {

	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, Location location) {
		super(name, location);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * The first slot, not Bukkit's selected hotbar slot.
	 */
	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public String toString() {
		return super.toString() + " inventory " + inventory;
	}
}
