// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {

	private double health = 20, maxHealth = 20;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

	public LivingEntity(String name, Location location) {
		super(name, location);
	}

	/**
	 * Unchecked; Bukkit throws for negative health or more than the maximum.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
	}

	/**
	 * force is ignored.
	 */
	public void addPotionEffect(PotionEffect effect, boolean force) {
		addPotionEffect(effect);
	}

	public String toString() {
		return super.toString() + " health " + health + "/" + maxHealth + " effects " + effects.values();
	}
}
