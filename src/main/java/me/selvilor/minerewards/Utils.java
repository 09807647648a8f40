/*
 * Moves rewards between items and files. newReward writes a held item's type, amount, display name
 * and lore to Rewards/<name>.yml. buildItem rebuilds an ItemStack from those same fields when
 * MineRewardManager reads the files back.
 */
package me.selvilor.minerewards;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Utils {

    public boolean newReward(ItemStack i, Player p) {
        // Items without a custom display name are refused, since that name becomes the file name.
        if(i.hasItemMeta() && i.getItemMeta().hasDisplayName()) {
            File rewardsDir = new File("plugins"+File.separator+"MineRewards"+File.separator+"Rewards");
            // Color codes are stripped, so a name "§cRuby" is saved as Ruby.yml, the name the
            // delete command expects.
            File file = new File("plugins"+File.separator+"MineRewards"+File.separator+"Rewards"+File.separator+ ChatColor.stripColor(i.getItemMeta().getDisplayName())+".yml");

            // Names such as "../x" would resolve outside the Rewards folder; comparing canonical
            // paths catches them before anything is written.
            if(!isInside(rewardsDir, file)) {
                return false;
            }

            if(file.exists()) {
                p.sendMessage(ConfigFile.instance.prefix.replace("&", "§")+"§cReward already exists!");
            } else {
                YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
                config.set("Item.type", i.getType().toString());
                config.set("Item.amount", i.getAmount());
                config.set("Item.name", i.getItemMeta().getDisplayName());
                ArrayList<String> lore = new ArrayList<String>();
                if (i.getItemMeta().hasLore()) {
                    for (int l = 0; l < i.getItemMeta().getLore().size(); l++) {
                        lore.add(i.getItemMeta().getLore().get(l));
                    }
                }

                config.set("Item.lore", lore);
                try {
                    config.save(file);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when the name is missing, the reward already exists or the save failed, so the
        // command prints no success message.
        return false;
    }

    private boolean isInside(File base, File file) {
        try {
            // The trailing separator keeps a sibling folder such as "RewardsOld" from passing the
            // prefix test.
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    public ItemStack buildItem(String name, List<String> lore, Material item, int amt) {
        ItemStack it = new ItemStack(item, amt);
        ItemMeta im = it.getItemMeta();
        im.setDisplayName(name);
        im.setLore(lore);
        it.setItemMeta(im);

        return it;
    }

}
