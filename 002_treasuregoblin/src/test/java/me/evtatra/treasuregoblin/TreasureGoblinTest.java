/*
 * Tests the plug-in through a console server loaded from target/classes, with bob joined at 10.5
 * 64 -3.2: start writes or removes config.yml first, run returns only the output of one typed
 * line, and stop runs after each test. The checks cover the written default config, help, the give
 * command, spawning from an egg and the reward a hit goblin drops.
 */
package me.evtatra.treasuregoblin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Test;

public class TreasureGoblinTest {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final File config = new File("target/TreasureGoblin/config.yml");
	private Server server;

	// loads the plug-in as the stand-in server's start does, with this config.yml in its data folder, or none
	private void start(String yaml) throws Exception {
		if(server != null) stop();
		config.delete();
		if(yaml != null){
			config.getParentFile().mkdirs();
			Files.write(config.toPath(), yaml.getBytes("UTF-8"));
		}
		server = new Server(new PrintStream(out, true, "UTF-8"));
		server.load(new File("target/classes"));
		run("join bob 10.5 64 -3.2");
	}

	private String run(String line) throws Exception {
		out.reset();
		server.run(line);
		return out.toString("UTF-8");
	}

	@After
	public void stop() throws Exception {
		server.run("stop");
	}

	@Test
	public void startReadsTheConfigInTheConstructorAndWritesIt() throws Exception {
		start(null);
		assertEquals(Files.readAllLines(new File("src/main/resources/config.yml").toPath()), Files.readAllLines(config.toPath()));

		start("TreasureGoblin:\n  Name: '&aEdited'\n");
		run("treasuregoblin give bob");
		assertTrue(run("list").contains("MONSTER_EGG x1 '§aEdited'"));
	}

	@Test
	public void helpPrintsFourLines() throws Exception {
		start(null);
		String help = run("treasuregoblin");
		assertEquals(4, help.split("\n").length);
		assertTrue(help.contains("Treasure Goblin made by SampleMaker."));
	}

	@Test
	public void giveOnlyForAnAdminAndAKnownPlayer() throws Exception {
		start(null);
		// A console give prints one message to bob and one back to the console.
		assertEquals("[bob] §0[§aTreasure Goblin§0]§c> §rYou have received a Treasure Goblin Egg!\n[CONSOLE] §aSuccessfully gave a Treasure Goblin Egg to bob\n", run("treasuregoblin give bob"));
		assertEquals("[CONSOLE] §cUsage: /treasuregoblin give <player>\n", run("treasuregoblin give alice"));

		// bob is not op, so his own give adds nothing and the list still shows the single egg.
		Bukkit.getServer().dispatchCommand(Bukkit.getPlayer("bob"), "treasuregoblin give bob");
		assertTrue(run("list").contains("inventory [MONSTER_EGG x1 '§cTreasure Goblin' [§7Right-click a block to spawn it., §7Hit it for treasure!]]\n"));
	}

	@Test
	public void eggSpawnsAGoblinThreeBlocksAboveThePlayer() throws Exception {
		start(null);
		run("treasuregoblin give bob");
		run("treasuregoblin give bob");
		assertTrue(run("click bob 0 0 0 UP").contains("You have spawned a treasure goblin!"));
		assertTrue(run("list").contains("inventory [MONSTER_EGG x1 '§cTreasure Goblin'"));

		run("click bob 0 0 0 UP");
		// 10.0 67.0 -4.0 is bob's block, 10 64 -4 from flooring 10.5 64 -3.2, raised by three,
		// whatever block was clicked.
		assertTrue(run("list").contains("inventory []\n#1 Zombie '§cTreasure Goblin' shown at world 10.0 67.0 -4.0 health 20.0/20.0 effects [] baby\n#2"));

		// The inventory is empty, so the diamond fills the first slot, the one held.
		Bukkit.getPlayer("bob").getInventory().addItem(new ItemStack(Material.DIAMOND, 1));
		assertEquals("", run("click bob 0 0 0 UP"));
		assertFalse(run("list").contains("#3"));
	}

	@Test
	public void hitGoblinDropsARewardWithItsEnchantment() throws Exception {
		// The YAML anchor &reward and its aliases give all five item keys the same mapping, so
		// whichever entry is chosen drops two emeralds named §aGem.
		String rewards = "Item: &reward\n  materialName: EMERALD\n  amount: 2\n  Name: '&aGem'\n  Lore: '&7Shiny'\n  enchantment: %s\n  enchantmentLevel: 3\nItem1: *reward\nItem2: *reward\nItem3: *reward\nItem4: *reward\n";

		start(String.format(rewards, "NONE"));
		run("treasuregoblin give bob");
		run("click bob 0 0 0 UP");
		run("hit bob 1");
		// The drop lies at the goblin's place, 10 67 -4.
		assertTrue(run("list").contains("dropped Item at world 10.0 67.0 -4.0 EMERALD x2 '§aGem' [§7Shiny]\n"));

		start(String.format(rewards, "DURABILITY"));
		run("treasuregoblin give bob");
		run("click bob 0 0 0 UP");
		run("hit bob 1");
		// With an enchantment named, the dropped stack carries it at the configured level 3.
		assertTrue(run("list").contains("Shiny] {DURABILITY=3}\n"));
	}
}
