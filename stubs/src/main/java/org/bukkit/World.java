// Stand-in for the Bukkit API.
// One flat world: every column's highest block is at the same y.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {

	private final String name;
	private final int highestY;
	final List<Entity> entities = new ArrayList<>();
	final List<Item> drops = new ArrayList<>();

	World(String name, int highestY) {
		this.name = name;
		this.highestY = highestY;
	}

	public String getName() {
		return name;
	}

	public int getHighestBlockYAt(int x, int z) {
		return highestY;
	}

	/**
	 * Builds the entity through its Location constructor and fires no spawn event, which Bukkit
	 * would.
	 */
	public <T extends Entity> T spawn(Location location, Class<T> type) {
		try {
			T entity = type.getConstructor(Location.class).newInstance(location);
			entities.add(entity);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("cannot spawn " + type.getSimpleName(), e);
		}
	}

	public Item dropItem(Location location, ItemStack item) {
		Item drop = new Item(location, new ItemStack(item));
		drops.add(drop);
		return drop;
	}
}
