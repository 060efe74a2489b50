// Stand-in for the Bukkit API and a Minecraft server: a console server that loads one plug-in jar and runs typed lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public final PrintStream out;
	// the main thread: it runs the console's lines and the scheduled tasks
	public final ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor();
	public File dataFolder;
	final World world = new World("world", 64);
	final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = new CommandSender("CONSOLE", true);
	private JavaPlugin plugin;
	private Map<?, ?> commands = new HashMap<>();

	public Server(PrintStream out) {
		this.out = out;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(System.out, true, "UTF-8"));
		try {
			server.load(new File(args[0]));
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			for (String line; !server.main.isShutdown() && (line = in.readLine()) != null; ) server.run(line);
		} finally {
			server.main.shutdown();
		}
	}

	// reads the jar's plugin.yml, creates its main class with the data folder beside the jar, and enables it
	public void load(File jar) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
		Map<?, ?> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		dataFolder = new File(jar.getAbsoluteFile().getParentFile(), (String) description.get("name"));
		if (description.get("commands") != null) commands = (Map<?, ?>) description.get("commands");
		main.submit(() -> {
			// Bukkit calls onLoad between construction and onEnable; this stub does not.
			plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
			plugin.onEnable();
			return null;
		}).get();
		out.println("Enabled " + description.get("name") + " " + description.get("version"));
	}

	public void run(String line) throws Exception {
		main.submit(() -> {
			try {
				handle(line.trim());
			} catch (Exception e) {
				out.println("error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
			}
		}).get();
	}

	private void handle(String line) throws Exception {
		String[] words = line.split("\\s+");
		switch (words[0]) {
			case "join":
				players.put(words[1], new Player(words[1], location(words, 2)));
				break;
			case "click":
				Player player = (Player) find(words[1]);
				pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, player.getItemInHand(), new Block(location(words, 2)), BlockFace.valueOf(words[5])));
				break;
			case "hit":
				pluginManager.callEvent(new EntityDamageByEntityEvent(find(words[1]), find(words[2])));
				break;
			case "list":
				for (Player each : players.values()) out.println("player " + each);
				for (int i = 0; i < world.entities.size(); i++) out.println("#" + (i + 1) + " " + world.entities.get(i));
				for (Item drop : world.drops) out.println("dropped " + drop);
				break;
			case "stop":
				// Only shuts the executor down; Bukkit's stop also disables each plug-in first.
				main.shutdown();
				break;
			default:
				dispatchCommand(console, line);
		}
	}

	private Location location(String[] words, int at) {
		return new Location(world, Double.parseDouble(words[at]), Double.parseDouble(words[at + 1]), Double.parseDouble(words[at + 2]));
	}

	// a player's name, or else an entity's number
	private Entity find(String name) {
		int number = name.matches("\\d{1,9}") ? Integer.parseInt(name) : 0;
		if (players.containsKey(name)) return players.get(name);
		if (number < 1 || number > world.entities.size()) throw new IllegalArgumentException("no player or entity " + name);
		return world.entities.get(number - 1);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		// Only first words listed under commands in plugin.yml reach the plug-in; Bukkit would
		// also run its own commands, such as say.
		if (!commands.containsKey(words[0])) {
			out.println("server command, not carried out by this stand-in: " + line);
			return false;
		}
		// No permission test or usage message here; Bukkit checks a command's plugin.yml
		// permission first and sends its usage when onCommand returns false.
		return plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
