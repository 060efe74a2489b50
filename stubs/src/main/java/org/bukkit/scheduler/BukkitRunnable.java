// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	// a tick is 50 ms; the task runs on the server's main thread
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		// Ignores plugin and returns nothing, unlike Bukkit, which returns a BukkitTask.
		Bukkit.getServer().main.scheduleAtFixedRate(() -> {
			try {
				run();
			} catch (RuntimeException e) {
				Bukkit.getServer().out.println("error: " + e);
			}
		}, delay * 50, period * 50, TimeUnit.MILLISECONDS);
	}
}
