// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Entity extends CommandSender {

	private final Location location;
	private String customName;
	private boolean customNameVisible;

	public Entity(String name, Location location) {
		// Never op here, so even players lack every permission, unlike op players in Bukkit.
		super(name, false);
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public void setCustomNameVisible(boolean customNameVisible) {
		this.customNameVisible = customNameVisible;
	}

	public String toString() {
		return getName() + (customName == null ? "" : " '" + customName + "'" + (customNameVisible ? " shown" : "")) + " at " + location;
	}
}
