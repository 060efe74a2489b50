/*
 * Listens for two goblin events: right-clicking a block with a goblin egg, and damage where a
 * goblin deals or takes the hit. Goblins are zombies whose custom name equals
 * Core.instance.tgname, as set by Util.spawnGoblin. An egg counts as a goblin egg when its display
 * name contains that name. Rewards come from numbered Item sections in the config. Each reward
 * either drops a built item or runs a console command.
 */
package me.evtatra.treasuregoblin;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Events implements Listener{

    @EventHandler
    public void onRightClick(PlayerInteractEvent e){

        // Only block clicks go on, because the spawn point needs the clicked block and the face
        // that was clicked.
        if(e.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        Player player = e.getPlayer();

        if(e.getItem() != null){
            if(e.getItem().getType() == Material.MONSTER_EGG){
                if(e.getItem().hasItemMeta()){
                    if(e.getItem().getItemMeta().hasDisplayName()){
                        // contains, not equals, so a display name with extra text around the
                        // goblin name still matches.
                        if(e.getItem().getItemMeta().getDisplayName().contains(Core.instance.tgname)){

                            Block block = e.getClickedBlock();

                            BlockFace face = e.getBlockFace();

                            // The goblin appears in the block next to the clicked face, so
                            // clicking the top of a block at y 64 spawns it at y 65.
                            Location spawnLoc = block.getRelative(face).getLocation();

                            Util.spawnGoblin(spawnLoc);

                            player.sendMessage(ChatColor.translateAlternateColorCodes('&' , "&0[&aTreasure Goblin&0]&c> You have spawned a treasure goblin!"));

                            // One egg is used up per spawn: a larger stack is reduced by one, and
                            // a single egg is removed from the inventory.
                            int amount = e.getPlayer().getItemInHand().getAmount();

                            if(amount > 1){

                                player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);

                            }else if(amount == 1){

                                player.getInventory().remove(player.getItemInHand());

                            }

                        }

                    }

                }

            }

        }

    }

    @EventHandler
    public void onDamageTreasureGoblin(EntityDamageByEntityEvent e) {
        // Goblin as attacker: this needs an exact name match, unlike the egg check.
        if(e.getDamager() instanceof Zombie){
            if(e.getDamager().getCustomName() != null){
                if(e.getDamager().getCustomName().equals(Core.instance.tgname)){

                    if(e.getEntity() instanceof Player){

                        Player player = (Player)e.getEntity();

                        // 4 * 20 = 80 ticks, which is four seconds of Blindness at amplifier 2
                        // (level III). The true flag forces it over any effect the player already
                        // has.
                        player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 4 * 20, 2), true);

                    }

                }
            }
        }
        // Goblin as victim: every player hit, not only the killing blow, rolls a reward.
        if(e.getEntity() instanceof Zombie){
            if(e.getEntity().getCustomName() != null){
                if(e.getEntity().getCustomName().equals(Core.instance.tgname)){

                    if(e.getDamager() instanceof Player){

                        // x ranges from 0 to ItemsAmountSize - 1, so a size of 3 picks one of
                        // Item0, Item1 or Item2 with equal odds.
                        int x = new Random().nextInt(Core.instance.getConfig().getInt("ItemsAmountSize"));

                        // to allow users to enter commands instead of entering our custom items.

                        if(Core.instance.getConfig().getString("Item" + Integer.toString(x) + ".Command").equalsIgnoreCase("NONE"))
                        {

                            // The item is built with damage value 0 and stored in Core's shared
                            // citem field, which is overwritten on every reward roll.
                            Core.instance.citem = new ItemStack(Util.createDrops(Material.getMaterial(Core.instance.getConfig().getString("Item" + Integer.toString(x) + ".materialName")),
                                    Core.instance.getConfig().getInt("Item" + Integer.toString(x) + ".amount"), (short) 0, Core.instance.getConfig().getString
                                    ("Item" + Integer.toString(x) + ".Name"), Core.instance.getConfig().getStringList("Item" + Integer.toString(x) + ".Lore")));

                            // Any enchantment value containing NONE skips this step.
                            // addUnsafeEnchantment ignores level caps and item type.
                            if(!Core.instance.getConfig().getString("Item" + Integer.toString(x) + ".enchantment").contains("NONE")){

                                Enchantment enchant = Enchantment.getByName(Core.instance.getConfig().getString("Item" + Integer.toString(x) + ".enchantment"));
                                Core.instance.citem.addUnsafeEnchantment(enchant, Core.instance.getConfig().getInt("Item" + Integer.toString(x) + ".enchantmentLevel"));

                            }

                            // The reward drops at the goblin's location, not at the player's.
                            e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), Core.instance.citem);

                        }else{

                            // The command runs as the console, with %player% replaced by the
                            // attacker's name.
                            Bukkit.getServer().dispatchCommand(Core.instance.getServer().getConsoleSender(), Core.instance.getConfig().getString("Item"
                                    + Integer.toString(x) + ".Command").replace("%player%", e.getDamager().getName()));
                        }

                    }
                }
            }
        }

    }


}
