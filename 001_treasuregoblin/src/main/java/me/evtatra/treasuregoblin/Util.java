/*
 * Static helpers. One builds item stacks with colour-translated lore for rewards. The other spawns
 * goblins as named baby zombies whose name, fire resistance and health come from the plugin
 * config. Events relies on the exact custom name set here to recognise goblins.
 */
package me.evtatra.treasuregoblin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Util {

    public static ItemStack createDrops(final Material material, final int amount, final short damage, final String displayname, final List<String> lore) {
        final ItemStack item = new ItemStack(material, amount, damage);
        final ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(displayname);

        // Only the lore lines get their & colour codes translated here. The display name is used
        // exactly as passed in.
        ArrayList<String> Lore = new ArrayList<>();

        for (String str : lore){

            Lore.add(ChatColor.translateAlternateColorCodes('&',str));

        }

        meta.setLore(Lore);
        item.setItemMeta(meta);
        return item;
    }

    public static void spawnGoblin(Location loc){

        Zombie boss = loc.getWorld().spawn(loc, Zombie.class);
        boss.setCustomName(Core.instance.tgname);
        boss.setBaby(true);

        if(Core.instance.getConfig().getBoolean("TreasureGoblin.FireResistance")){

            // A duration of Integer.MAX_VALUE ticks keeps the effect for the goblin's lifetime.
            // Amplifier 1 is level II, and ambient is false.
            boss.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, Integer.MAX_VALUE, 1, false));

        }

        int health = Core.instance.getConfig().getInt("TreasureGoblin.Health");

        // The maximum health is set before the current health, since Bukkit rejects a health value
        // above the maximum. A config value of 40 gives a goblin with 40 out of 40 health.
        boss.setMaxHealth(health);
        boss.setHealth(health);

    }

}
