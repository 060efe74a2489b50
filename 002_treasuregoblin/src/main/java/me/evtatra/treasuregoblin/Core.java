/*
 * Hands out a named spawn egg by command, turns a right-click on a block with that egg into a
 * named baby zombie, and drops a random configured reward each time that zombie is hit by an
 * entity. The colour-translated name in tgname is the only link between the egg, the spawned
 * zombie and the damage handler. The egg is recognised by a display name containing it, and the
 * zombie by a custom name exactly equal to it. The five reward stacks are read from the config
 * sections Item and Item1 to Item4 into citem to citem5.
 */
package me.evtatra.treasuregoblin;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin implements Listener{

	/**
	 * Captured once when the instance is built; onEnable and the damage handler read item settings
	 * through this reference, while onCommand calls getConfig() directly.
	 */
	public FileConfiguration config = this.getConfig();
	/**
	 * citem maps to section Item, and citem2 to citem5 map to Item1 to Item4, an offset of one;
	 * each is built in onEnable and rebuilt before every drop.
	 */
	public ItemStack citem, citem2, citem3, citem4, citem5;
	/**
	 * Evaluated during construction, before onEnable runs; & colour codes become section signs, so
	 * the egg name, zombie name and comparisons all use the same coloured string.
	 */
	public String tgname = ChatColor.translateAlternateColorCodes('&', config.getString("TreasureGoblin.Name"));

	@Override
	public void onEnable(){
		// Without this registration neither @EventHandler method would receive events.
		this.getServer().getPluginManager().registerEvents(this, this);

		// copyDefaults merges the bundled config.yml defaults into the in-memory config;
		// saveDefaultConfig then writes config.yml to the data folder only when no file exists
		// there.
		config.options().copyDefaults(true).copyHeader(true);
		this.saveDefaultConfig();

		// Each stack takes its section's materialName (exact Material enum name), amount, Name and
		// Lore, with & swapped for § so colour codes render; enchantments are added only at drop
		// time.
		citem = new ItemStack(createDrops(Material.getMaterial(config.getString("Item.materialName")), config.getInt("Item.amount"), ((short) 0), config.getString("Item.Name").replaceAll("&", "§"), config.getString("Item.Lore").replaceAll("&", "§")));
		citem2 = new ItemStack(createDrops(Material.getMaterial(config.getString("Item1.materialName")), config.getInt("Item1.amount"), ((short) 0), config.getString("Item1.Name").replaceAll("&", "§"), config.getString("Item1.Lore").replaceAll("&", "§")));
		citem3 = new ItemStack(createDrops(Material.getMaterial(config.getString("Item2.materialName")), config.getInt("Item2.amount"), ((short) 0), config.getString("Item2.Name").replaceAll("&", "§"), config.getString("Item2.Lore").replaceAll("&", "§")));
		citem4 = new ItemStack(createDrops(Material.getMaterial(config.getString("Item3.materialName")), config.getInt("Item3.amount"), ((short) 0), config.getString("Item3.Name").replaceAll("&", "§"), config.getString("Item3.Lore").replaceAll("&", "§")));
		citem5 = new ItemStack(createDrops(Material.getMaterial(config.getString("Item4.materialName")), config.getInt("Item4.amount"), ((short) 0), config.getString("Item4.Name").replaceAll("&", "§"), config.getString("Item4.Lore").replaceAll("&", "§")));
	}

	/**
	 * Every path returns true, so Bukkit never prints the command's usage text; argument counts
	 * other than 0 and 2 produce no output.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if(args.length == 0 && cmd.getName().equalsIgnoreCase("treasuregoblin")){
			sender.sendMessage(ChatColor.GOLD + "----------------- Treasure Goblin Help ---------------");
			sender.sendMessage(ChatColor.GOLD + "Type /treasuregoblin give <player> to get a Treasure Goblin!");
			sender.sendMessage(ChatColor.GOLD + "Treasure Goblin made by SampleMaker.");
			sender.sendMessage(ChatColor.GOLD + "-----------------------------------------------------");
		}
		if(args.length ==2){
			// A wrong first word or a missing treasuregoblin.admin permission falls through
			// silently to return true.
			if(cmd.getName().equalsIgnoreCase("treasuregoblin") && args[0].equalsIgnoreCase("give") && sender.hasPermission("treasuregoblin.admin")){
				// Resolves only online players; null is returned for anyone offline, which leads
				// to the usage message.
				Player target = Bukkit.getPlayer(args[1]);
				if(target != null){
					// No entity type is set on the egg; the right-click handler identifies it
					// purely by its display name.
					ItemStack item = new ItemStack(Material.MONSTER_EGG, 1);
					ItemMeta itemmeta = item.getItemMeta();
					itemmeta.setDisplayName(tgname);
					ArrayList<String> lore = new ArrayList<>();
					// Each TreasureGoblin.Lore entry becomes one lore line, colour codes
					// translated.
					for(int i=0; i < getConfig().getStringList("TreasureGoblin.Lore").size(); i++){
						lore.add(ChatColor.translateAlternateColorCodes('&', getConfig().getStringList("TreasureGoblin.Lore").get(i)));
					}
					itemmeta.setLore(lore);
					item.setItemMeta(itemmeta);
					target.getInventory().addItem(item);
					target.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0[&aTreasure Goblin&0]&c> &rYou have received a Treasure Goblin Egg!"));
					sender.sendMessage(ChatColor.GREEN +  "Successfully gave a Treasure Goblin Egg to " + target.getName());
					return true;
				}else{
					sender.sendMessage(ChatColor.RED + "Usage: /treasuregoblin give <player>");
				}
			}
			return true;
		}
		return true;
	}

	@EventHandler
	public void onRightClick(PlayerInteractEvent e){
		// Right-clicks in the air and left-clicks are ignored, so the egg only works when aimed at
		// a block.
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK){
			return;
		}
		Player player = e.getPlayer();
		// The item null check must come first because an empty hand gives a null item; contains
		// means an egg renamed with extra text around the goblin name still qualifies.
		if(e.getItem() != null && e.getItem().getType() == Material.MONSTER_EGG && e.getItem().getItemMeta().hasDisplayName() && e.getItem().getItemMeta().getDisplayName().contains(tgname)){
			// Spawn three blocks above the player's block position
			Zombie boss = Bukkit.getPlayer(player.getName()).getWorld().spawn(new Location(e.getPlayer().getWorld(),
					e.getPlayer().getLocation().getBlockX(), e.getPlayer().getLocation().getBlockY() + 3,
					e.getPlayer().getLocation().getBlockZ()), Zombie.class);

			// Setting the custom name to exactly tgname is what lets onDamageTreasureGoblin
			// recognise this zombie.
			boss.setCustomName(tgname);
			boss.setCustomNameVisible(true);
			boss.setBaby(true);
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', "&0[&aTreasure Goblin&0]&c> You have spawned a treasure goblin!"));
			// One egg is consumed per spawn: a stack of 3 drops to 2, while a single egg is
			// removed from the inventory.
			int amount = e.getPlayer().getItemInHand().getAmount();
			if(amount > 1){
				e.getPlayer().getItemInHand().setAmount(e.getPlayer().getItemInHand().getAmount() - 1);
			}else if(amount == 1){
				e.getPlayer().getInventory().remove(e.getPlayer().getItemInHand());
			}
		}
	}

	/**
	 * Builds a stack whose damage value sets its durability or data; the lore string becomes a
	 * single lore line, for example "§7Shiny" yields one line, with no splitting.
	 */
	public ItemStack createDrops(Material material, int amount, short damage, String displayname, String lore){
		ItemStack item = new ItemStack(material, amount, damage);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(displayname);
		ArrayList<String> Lore = new ArrayList<String>();
		Lore.add(lore);
		meta.setLore(Lore);
		item.setItemMeta(meta);
		return item;
	}

	@EventHandler
	public void onDamageTreasureGoblin(EntityDamageByEntityEvent e){
		if(e.getEntity() instanceof Zombie){
			// Calling equals on tgname tolerates zombies without a custom name, since a null
			// argument simply compares false.
			if(tgname.equals(e.getEntity().getCustomName())){
				// Each hit drops one of the five configured items at random
				int x = new Random().nextInt(5);
				if(x == 0){
					// Rebuilding the stack before enchanting keeps enchantments from piling up on
					// the field across hits.
					citem = new ItemStack(createDrops(Material.getMaterial(config.getString("Item.materialName")), config.getInt("Item.amount"), ((short) 0), config.getString("Item.Name").replaceAll("&", "§"), config.getString("Item.Lore").replaceAll("&", "§")));
					// Any enchantment value containing NONE skips enchanting; otherwise the name
					// goes to Enchantment.getByName, and addUnsafeEnchantment allows levels beyond
					// the vanilla maximum.
					if(!config.getString("Item.enchantment").contains("NONE")){
						Enchantment enchant = Enchantment.getByName(config.getString("Item.enchantment"));
						citem.addUnsafeEnchantment(enchant, config.getInt("Item.enchantmentLevel"));
					}
					// The copy constructor gives the world its own stack, so the next rebuild of
					// citem does not touch dropped items.
					e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), new ItemStack(citem));
				}
				// Same steps as above for section Item1, stored in citem2.
				if(x == 1){
					citem2 = new ItemStack(createDrops(Material.getMaterial(config.getString("Item1.materialName")), config.getInt("Item1.amount"), ((short) 0), config.getString("Item1.Name").replaceAll("&", "§"), config.getString("Item1.Lore").replaceAll("&", "§")));
					if(!config.getString("Item1.enchantment").contains("NONE")){
						Enchantment enchant = Enchantment.getByName(config.getString("Item1.enchantment"));
						citem2.addUnsafeEnchantment(enchant, config.getInt("Item1.enchantmentLevel"));
					}
					e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), new ItemStack(citem2));
				}
				if(x == 2){
					citem3 = new ItemStack(createDrops(Material.getMaterial(config.getString("Item2.materialName")), config.getInt("Item2.amount"), ((short) 0), config.getString("Item2.Name").replaceAll("&", "§"), config.getString("Item2.Lore").replaceAll("&", "§")));
					if(!config.getString("Item2.enchantment").contains("NONE")){
						Enchantment enchant = Enchantment.getByName(config.getString("Item2.enchantment"));
						citem3.addUnsafeEnchantment(enchant, config.getInt("Item2.enchantmentLevel"));
					}
					e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), new ItemStack(citem3));
				}
				// Same steps for section Item3, stored in citem4; x == 4 below uses Item4 and
				// citem5.
				if(x == 3){
					citem4 = new ItemStack(createDrops(Material.getMaterial(config.getString("Item3.materialName")), config.getInt("Item3.amount"), ((short) 0), config.getString("Item3.Name").replaceAll("&", "§"), config.getString("Item3.Lore").replaceAll("&", "§")));
					if(!config.getString("Item3.enchantment").contains("NONE")){
						Enchantment enchant = Enchantment.getByName(config.getString("Item3.enchantment"));
						citem4.addUnsafeEnchantment(enchant, config.getInt("Item3.enchantmentLevel"));
					}
					e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), new ItemStack(citem4));
				}
				if(x == 4){
					citem5 = new ItemStack(createDrops(Material.getMaterial(config.getString("Item4.materialName")), config.getInt("Item4.amount"), ((short) 0), config.getString("Item4.Name").replaceAll("&", "§"), config.getString("Item4.Lore").replaceAll("&", "§")));
					if(!config.getString("Item4.enchantment").contains("NONE")){
						Enchantment enchant = Enchantment.getByName(config.getString("Item4.enchantment"));
						citem5.addUnsafeEnchantment(enchant, config.getInt("Item4.enchantmentLevel"));
					}
					e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), new ItemStack(citem5));
				}
			}
		}
	}

}
