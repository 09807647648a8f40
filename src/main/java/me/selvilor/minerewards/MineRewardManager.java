/*
 * Listens for block breaks of twelve ore and mineral block types by players holding
 * MineRewards.get, and rolls a number against the configured chance. On a pass it rebuilds the
 * reward list from each .yml file in the Rewards folder. It then gives the player one of those
 * items at random with a chat message.
 */
package me.selvilor.minerewards;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class MineRewardManager implements Listener {

    RewardCore core;

    public MineRewardManager(RewardCore instance) {
        this.core = instance;
    }

    /**
     * Cleared and refilled on every passing roll, so reward files added or deleted by the command
     * apply to the next drop without a reload.
     */
    ArrayList<ItemStack> rewards = new ArrayList<ItemStack>();
    Utils ut = new Utils();

    @EventHandler
    public void onMine(BlockBreakEvent event) {
        try {
            Player player = event.getPlayer();
            Block b = event.getBlock();

            if (b.getType() == Material.DIAMOND_ORE || b.getType() == Material.EMERALD_ORE || b.getType() == Material.DIAMOND_BLOCK || b.getType() == Material.EMERALD_BLOCK || b.getType() == Material.GOLD_ORE || b.getType() == Material.LAPIS_ORE || b.getType() == Material.IRON_ORE || b.getType() == Material.GOLD_BLOCK || b.getType() == Material.LAPIS_BLOCK || b.getType() == Material.IRON_BLOCK || b.getType() == Material.REDSTONE_ORE || b.getType() == Material.REDSTONE_BLOCK) {
                if (player.hasPermission("MineRewards.get")) {
                    Random rand = new Random();
                    // number runs from 1 to 100, so a chance of 50 passes for 1 to 50, half of all
                    // rolls; a chance of 100 or more always passes.
                    int number = rand.nextInt(100) + 1;

                    if (number <= ConfigFile.instance.percent) {
                        rewards.clear();
                        String path = core.getDataFolder()+"/Rewards/";
                        File folder = new File(path);
                        File [] fileNames = folder.listFiles();
                        // listFiles returns null when the folder does not exist, as before any
                        // reward has been added; the empty array then leads to the "no rewards"
                        // message.
                        if (fileNames == null) {
                            fileNames = new File[0];
                        }
                        for(int i = 0; i < fileNames.length; i++) {
                            File f = fileNames[i];
                            if(f.getName().endsWith(".yml")) {
                                YamlConfiguration config = YamlConfiguration.loadConfiguration(f);
                                // Material.valueOf throws IllegalArgumentException for an unknown
                                // type name, which the catch below drops without output, so that
                                // break gives no reward.
                                rewards.add(ut.buildItem(config.getString("Item.name"), config.getStringList("Item.lore"), Material.valueOf(config.getString("Item.type")), config.getInt("Item.amount")));
                            }
                        }
                        if (!rewards.isEmpty()) {
                            ItemStack it = rewards.get(rand.nextInt(rewards.size()));
                            player.getInventory().addItem(it);
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigFile.instance.prefix + ConfigFile.instance.rewardMsg.replace("{reward}", it.getItemMeta().getDisplayName())));
                        } else {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigFile.instance.prefix + "&cThere were no rewards made yet!"));
                        }
                    }
                }

            }
        } catch (Exception e) {
            if(e instanceof IllegalArgumentException) {
                // ignored
            } else {
                e.printStackTrace();
            }
        }
    }
}
