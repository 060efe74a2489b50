/*
 * Repeating task that, when auto spawning is enabled, spawns one goblin at a point read from the
 * config and broadcasts that spawn to every online player. Each run reads the config again, so it
 * picks up the current world, coordinates and flags.
 */
package me.evtatra.treasuregoblin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.scheduler.BukkitRunnable;

public class AutoSpawn extends BukkitRunnable{

public void run() {
    World world = Bukkit.getWorld(Core.instance.getConfig().getString("AutoSpawn.Location.world"));

    double x = Core.instance.getConfig().getDouble("AutoSpawn.Location.x");
    double z = Core.instance.getConfig().getDouble("AutoSpawn.Location.z");

    int y;

    // The top-level highestY key, not a key under AutoSpawn, makes y the top block of the column
    // at the truncated x and z, so x 10.7 uses column 10.
    if(Core.instance.getConfig().getBoolean("highestY")){

        y = world.getHighestBlockYAt((int)x, (int)z);

    }else{

        y = Core.instance.getConfig().getInt("AutoSpawn.Location.y");
    }

    Location location = new Location(world, x, y, z);

    if (Core.instance.getConfig().getBoolean("AutoSpawn.Enabled")) {
        Util.spawnGoblin(location);
        // Placeholders are replaced before colour codes are translated. x and z print as doubles,
        // so 100 shows as 100.0, while y prints as an int.
        Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Core.instance.getConfig().getString("AutoSpawn.Broadcast")
        .replace("%world%", world.getName()).replace("%x%", Double.toString(x)).replace("%y%", Integer.toString(y)).replace("%z%", Double.toString(z))));
    }
}
}
