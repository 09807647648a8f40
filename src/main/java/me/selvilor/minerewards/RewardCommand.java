/*
 * Handles the /minereward subcommands: help text, reloading config.yml into ConfigFile, saving the
 * held named item as a reward through Utils, and deleting a reward file by name. Each branch
 * checks its own permission. Input that matches no branch, including a branch whose permission is
 * missing, falls through and still returns true, so Bukkit shows no usage text.
 */
package me.selvilor.minerewards;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class RewardCommand implements CommandExecutor {

    RewardCore core;

    public RewardCommand(RewardCore instance) {
        this.core = instance;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // With no arguments the help is shown with no permission check; the explicit "help" form
        // needs MineRewards.help.
        if (args.length == 0 || (args.length == 1 && args[0].equalsIgnoreCase("help") && sender.hasPermission("MineRewards.help"))) {
            sender.sendMessage("§f§l§m==============§4§lMineRewards§f§l§m==============");
            sender.sendMessage("§6/minereward help - Shows this page");
            sender.sendMessage("§6/minereward reload - Reloads the config");
            sender.sendMessage("§6/minereward addreward - Adds your held Item as a reward (MUST HAVE A CUSTOM NAME)");
            sender.sendMessage("§6/minereward delete <Name> - Deletes the <Name> reward");
            return true;
        } else if (args.length == 1 && args[0].equalsIgnoreCase("reload") && sender.hasPermission("MineRewards.reload")) {
            // This path is relative to the server's working directory, while setup used
            // getDataFolder; the two name the same file when the data folder is
            // plugins/MineRewards.
            File file = new File("plugins" + File.separator + "MineRewards" + File.separator + "config.yml");
            YamlConfiguration c = new YamlConfiguration();
            try {
                // A file that does not load is left as it is and reported below.
                c.load(file);
                // If load throws, the save and loadValues are skipped, so the old in-memory values
                // stay in place.
                c.save(file);
                ConfigFile.instance.loadValues();
                // The & codes are swapped for § directly here, instead of going through
                // translateAlternateColorCodes as the listener does.
                sender.sendMessage(ConfigFile.instance.prefix.replace("&", "§") + "§aConfig has been reloaded!");
            } catch (Exception e) {
                e.printStackTrace();
                sender.sendMessage(ConfigFile.instance.prefix.replace("&", "§") + "§cError reloading config!");
            }
            return true;
        } else if (args.length == 1 && args[0].equalsIgnoreCase("addreward") && sender.hasPermission("MineRewards.addreward")) {
            Utils utils = new Utils();
            if (sender instanceof Player) {
                // The success message prints only when newReward saved the file.
                if (utils.newReward(((Player) sender).getItemInHand(), (Player) sender)) {
                    // Reads the held item's name again, so the message shows the colored name
                    // while the file was named with the stripped one.
                    sender.sendMessage(ConfigFile.instance.prefix.replace("&", "§") + "§aReward named §r\"" + ((Player) sender).getItemInHand().getItemMeta().getDisplayName() + "§r\" §awas created!");
                }
            }
            return true;
        } else if (args.length == 2 && args[0].equalsIgnoreCase("delete") && sender.hasPermission("MineRewards.deletereward")) {
            boolean exist = false;

            String path = core.getDataFolder()+"/Rewards/";
            File folder = new File(path);
            File [] fileNames = folder.listFiles();
            if (fileNames == null) {
                fileNames = new File[0];
            }
            for(int i = 0; i < fileNames.length; i++) {
                File f = fileNames[i];
                // Matching is exact and case sensitive, so "delete Ruby" removes only Ruby.yml.
                if(f.getName().endsWith(".yml") && f.getName().equals(args[1]+".yml")) {
                    f.delete();
                    exist = true;
                }
            }

            if (exist) {
                sender.sendMessage(ConfigFile.instance.prefix.replace("&", "§") + "§aReward found and deleted!");
            } else {
                sender.sendMessage(ConfigFile.instance.prefix.replace("&", "§") + "§cNo reward with the name \"§r" + args[1] + "§c\" was found (Rewards are CaSe SeNsItIvE)");
            }

            return true;
        }
        return true;
    }
}
