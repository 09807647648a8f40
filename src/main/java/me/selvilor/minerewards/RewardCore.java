/*
 * Plugin entry point: onEnable loads the config first so ConfigFile values exist, then registers
 * the block-break listener and the minereward command.
 */
package me.selvilor.minerewards;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class RewardCore extends JavaPlugin implements Listener {

    public void onEnable() {
        ConfigFile.instance.setup(getDataFolder());
        this.getServer().getPluginManager().registerEvents(new MineRewardManager(this), this);
        this.getCommand("minereward").setExecutor(new RewardCommand(this));
    }

    public void onDisable() {

    }

}
