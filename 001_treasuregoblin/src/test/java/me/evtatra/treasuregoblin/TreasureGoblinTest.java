/*
 * Drives the plug-in end to end through a console server: start loads it from target/classes with
 * a given config.yml, or none, and joins bob at 10.5 64 -3.2; run types one line and returns only
 * that line's output, and list output shows inventories, entities and drops for the assertions.
 * Within one test, a second start stops the running server before it rewrites the file, and stop
 * runs after each test.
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

    /**
     * run clears this buffer, but the auto-spawn test reads it without clearing, so it keeps what
     * a scheduled task printed.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * The server derives the data folder from the loaded path's parent and the plug-in's name, so
     * this is the file a plug-in named TreasureGoblin reads and writes.
     */
    private final File config = new File("target/TreasureGoblin/config.yml");
    private Server server;

    // loads the plug-in as the stand-in server's start does, with this config.yml in its data folder, or none
    private void start(String yaml) throws Exception {
        if(server != null) stop();
        // Deleted each time so an earlier test's file cannot leak in; with yaml null the plug-in
        // must write the defaults itself.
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
        // server.run waits for the line's task to finish, so once it returns the cleared buffer
        // holds exactly that line's output.
        out.reset();
        server.run(line);
        return out.toString("UTF-8");
    }

    private void spawnGoblin() throws Exception {
        run("treasuregoblin give bob");
        // The top face of block 10 64 -3 gives the goblin's place, 10 65 -3, which later
        // assertions expect.
        run("click bob 10 64 -3 UP");
    }

    @After
    public void stop() throws Exception {
        server.run("stop");
    }

    @Test
    public void startWritesTheConfigAndReadsAnEditedOne() throws Exception {
        start(null);
        assertEquals(Files.readAllLines(new File("src/main/resources/config.yml").toPath()), Files.readAllLines(config.toPath()));

        // Paths missing from this file fall back to the bundled defaults, and the expected name
        // shows &a as §a.
        start("TreasureGoblin:\n  Name: '&aEdited'\n");
        run("treasuregoblin give bob");
        assertTrue(run("list").contains("MONSTER_EGG x1 '§aEdited'"));
    }

    @Test
    public void helpPrintsFourLines() throws Exception {
        start(null);
        String help = run("treasuregoblin");
        assertEquals(4, help.split("\n").length);
        assertTrue(help.contains("Type /treasuregoblin give <player> to get a Treasure Goblin!"));
    }

    @Test
    public void giveStacksEggsOnlyForAnAdminAndAKnownPlayer() throws Exception {
        start(null);
        assertTrue(run("treasuregoblin give bob").matches("\\[bob] .*Egg!\n\\[CONSOLE] §aSuccessfully gave a Treasure Goblin Egg to bob\n"));
        run("treasuregoblin give bob");
        assertEquals("[CONSOLE] §cUsage: /treasuregoblin give <player>\n", run("treasuregoblin give alice"));

        // bob is not op, so this give is refused and the stack stays at the two eggs from the
        // console.
        Bukkit.getServer().dispatchCommand(Bukkit.getPlayer("bob"), "treasuregoblin give bob");
        assertTrue(run("list").contains("inventory [MONSTER_EGG x2 '§cTreasure Goblin' [§7Right-click a block to spawn it., §7Hit it for treasure!]]\n"));
    }

    @Test
    public void eggSpawnsAGoblinBesideTheClickedFace() throws Exception {
        start(null);
        run("treasuregoblin give bob");
        spawnGoblin();
        assertTrue(run("list").contains("#1 Zombie '§cTreasure Goblin' at world 10.0 65.0 -3.0 health 40.0/40.0 effects [FIRE_RESISTANCE 2147483647 1] baby\n"));
        assertTrue(run("list").contains("inventory [MONSTER_EGG x1"));

        // The east face of the same block gives 11 64 -3, and this click uses the last egg.
        assertTrue(run("click bob 10 64 -3 EAST").contains("You have spawned a treasure goblin!"));
        assertTrue(run("list").matches("(?s).*inventory \\[]\n.*\n#2 Zombie '§cTreasure Goblin' at world 11.0 64.0 -3.0 .*"));

        // With the inventory empty, the diamond lands in the first slot, which is the one in hand.
        Bukkit.getPlayer("bob").getInventory().addItem(new ItemStack(Material.DIAMOND, 1));
        assertEquals("", run("click bob 10 64 -3 UP"));
        assertFalse(run("list").contains("#3"));
    }

    @Test
    public void goblinBlindsThePlayerItHits() throws Exception {
        start(null);
        spawnGoblin();
        // Entity #1, the goblin, is the damager and bob is the one hit.
        run("hit 1 bob");
        assertTrue(run("list").contains("player bob at world 10.5 64.0 -3.2 health 20.0/20.0 effects [BLINDNESS 80 2]"));
    }

    @Test
    public void hitGoblinDropsAnItemOrRunsACommand() throws Exception {
        String reward = "ItemsAmountSize: 1\nItem0:\n  enchantment: %s\n  enchantmentLevel: 3\n  Command: %s\n";

        start(String.format(reward, "NONE", "NONE"));
        spawnGoblin();
        run("hit bob 1");
        assertTrue(run("list").contains("dropped Item at world 10.0 65.0 -3.0 DIAMOND x3 'Goblin Diamonds' [§7Dropped by a treasure goblin]\n"));

        start(String.format(reward, "DAMAGE_ALL", "NONE"));
        spawnGoblin();
        run("hit bob 1");
        assertTrue(run("list").contains("goblin] {DAMAGE_ALL=3}\n"));

        start(String.format(reward, "NONE", "say %player% won"));
        spawnGoblin();
        // say is not a plug-in command, so the server only prints it, with %player% already
        // replaced by bob.
        assertEquals("server command, not carried out by this stand-in: say bob won\n", run("hit bob 1"));
        assertFalse(run("list").contains("dropped"));
    }

    @Test
    public void autoSpawnPutsAGoblinAtTheConfiguredPlace() throws Exception {
        start("AutoSpawn:\n  SecondsPerSpawn: 1\n");
        // Polls up to 100 times, 50 ms apart, for the scheduled broadcast.
        for(int i = 0; i < 100 && !out.toString("UTF-8").contains("appeared"); i++) Thread.sleep(50);
        assertTrue(out.toString("UTF-8").contains("§6A Treasure Goblin has appeared in world at 0.5 64 0.5!"));
        assertTrue(run("list").contains("#1 Zombie '§cTreasure Goblin' at world 0.5 64.0 0.5"));

        start("highestY: false\n");
        // Runs one spawn pass on the main thread and waits for it, rather than waiting for the
        // schedule.
        server.main.submit(new AutoSpawn()).get();
        assertTrue(run("list").contains("#1 Zombie '§cTreasure Goblin' at world 0.5 70.0 0.5"));

        start("AutoSpawn:\n  Enabled: false\n");
        server.main.submit(new AutoSpawn()).get();
        assertFalse(run("list").contains("#1"));
    }
}
