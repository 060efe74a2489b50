// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.Location;

public class Block {

	private final Location location;

	/**
	 * Coordinates stay unfloored, unlike Bukkit's whole-number block locations.
	 */
	public Block(Location location) {
		this.location = location;
	}

	public Block getRelative(BlockFace face) {
		return new Block(new Location(location.getWorld(), location.getBlockX() + face.x, location.getBlockY() + face.y, location.getBlockZ() + face.z));
	}

	public Location getLocation() {
		return location;
	}
}
