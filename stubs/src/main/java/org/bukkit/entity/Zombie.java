// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;

public class Zombie extends LivingEntity {

	private boolean baby;

	public Zombie(Location location) {
		super("Zombie", location);
	}

	public void setBaby(boolean baby) {
		this.baby = baby;
	}

	public String toString() {
		return super.toString() + (baby ? " baby" : "");
	}
}
