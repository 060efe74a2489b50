// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Only six of Bukkit's materials.
 */
public enum Material {
	MONSTER_EGG, DIAMOND, DIAMOND_SWORD, DIAMOND_PICKAXE, GOLD_INGOT, EMERALD;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) return material;
		}
		return null;
	}
}
