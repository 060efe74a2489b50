package me.evtatra.treasuregoblin;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. The static instance is how AutoSpawn, Events and Util reach the config and
 * tgname.
 */
public class Core extends JavaPlugin implements Listener{

    public static Core instance;

    //the last random item generated when a player hits a treasure goblin

    public ItemStack citem;

    //the custom name of the treasure goblin

    public String tgname;

    /**
     * The order of these steps matters. The instance must be set before the handlers or the timer
     * can run. The default config must exist before TreasureGoblin.Name is read. The timer takes
     * ticks at 20 per second, so SecondsPerSpawn 300 gives a 6000-tick delay and period, and the
     * first spawn comes one full period after enable.
     */
    public void onEnable(){

        //making sure that we can access this class through the instance variable

        instance = this;

        //the event handlers live in the Events class

        getServer().getPluginManager().registerEvents(new Events(), this);

        //generating the config if it's not created already

        saveDefaultConfig();

        // This coloured name is computed once. Events compare eggs and zombies against it, so both
        // must use the same translated form.
        tgname = ChatColor.translateAlternateColorCodes('&' , getConfig().getString("TreasureGoblin.Name"));

        //every time AutoSpawn runs it will spawn a treasure goblin at x,y,z if auto spawning is enabled

        new AutoSpawn().runTaskTimer(this, getConfig().getInt("AutoSpawn.SecondsPerSpawn") * 20, getConfig().getInt("AutoSpawn.SecondsPerSpawn") * 20);

    }


    /**
     * Every path returns true, so Bukkit never prints the command's usage text. Help appears only
     * with no arguments, and argument counts other than 0 or 2 get no reply.
     */
    public boolean onCommand(final CommandSender sender, final Command cmd, final String commandLabel, final String[] args) {
        if(args.length == 0 && cmd.getName().equalsIgnoreCase("treasuregoblin")){

            sender.sendMessage(ChatColor.GOLD + "----------------- Treasure Goblin Help ---------------");
            sender.sendMessage(ChatColor.GOLD + "Type /treasuregoblin give <player> to get a Treasure Goblin!");
            sender.sendMessage(ChatColor.GOLD + "Treasure Goblin made by PluginAuthor.");
            sender.sendMessage(ChatColor.GOLD + "-----------------------------------------------------");
        }
        if (args.length == 2) {
            if(cmd.getName().equalsIgnoreCase("treasuregoblin") && args[0].equalsIgnoreCase("give")) {
                // A sender without treasuregoblin.admin gets no message at all.
                if(sender.hasPermission("treasuregoblin.admin")){
                    final Player target = Bukkit.getPlayer(args[1]);
                    // A name that matches no online player gets the usage line.
                    if(target != null){

                        ItemStack item = new ItemStack(Material.MONSTER_EGG, 1);

                        ItemMeta itemmeta = item.getItemMeta();

                        itemmeta.setDisplayName(tgname);

                        // colour every line stored in the TreasureGoblin.Lore section of the config
                        ArrayList<String> lore = new ArrayList<>();
                        // The lore list is fetched again on every pass. An empty list gives an egg
                        // with no lore.
                        for(int i = 0; i < getConfig().getStringList("TreasureGoblin.Lore").size(); i++){
                            lore.add(ChatColor.translateAlternateColorCodes('&' , getConfig().getStringList("TreasureGoblin.Lore").get(i)));

                        }
                        itemmeta.setLore(lore);

                        item.setItemMeta(itemmeta);

                        target.getInventory().addItem(item);

                        target.sendMessage(ChatColor.translateAlternateColorCodes('&' , "&0[&aTreasure Goblin&0]&c> &rYou have received a Treasure Goblin Egg!"));

                        sender.sendMessage(ChatColor.GREEN + "Successfully gave a Treasure Goblin Egg to " + target.getName());

                    }else{

                        sender.sendMessage(ChatColor.RED + "Usage: /treasuregoblin give <player>");

                    }



                }
                return true;
            }

            return true;
        }

        return true;
    }

}
