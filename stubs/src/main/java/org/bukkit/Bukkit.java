// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static World getWorld(String name) {
		return server.world.getName().equals(name) ? server.world : null;
	}

	public static Player getPlayer(String name) {
		return server.players.get(name);
	}

	/**
	 * Console only here; Bukkit also messages players.
	 */
	public static void broadcastMessage(String message) {
		server.out.println(message);
	}
}
