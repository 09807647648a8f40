/*
 * Holds the plugin's chat prefix, reward chance and reward message in one shared instance. setup
 * creates the data folder and a default config.yml when they are absent, then calls loadValues to
 * read the three keys; setup has to run first, because loadValues reads from conf, which is null
 * until then.
 */
package me.selvilor.minerewards;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigFile {

    public static ConfigFile instance = new ConfigFile();

    public File conf;

    public String prefix;
    public int percent;
    public String rewardMsg;

    public void loadValues() {
        FileConfiguration config = YamlConfiguration.loadConfiguration(conf);
        this.prefix = config.getString("Prefix");
        // getInt gives 0 for a missing key, and the 1 to 100 roll in MineRewardManager never
        // passes against 0, so no rewards drop.
        this.percent = config.getInt("Reward_Chance");
        this.rewardMsg = config.getString("Reward_Msg");
    }

    public void setup(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        this.conf = new File(dir + File.separator + "config.yml");

        if (!conf.exists()) {
            FileConfiguration config = YamlConfiguration.loadConfiguration(conf);
            config.set("Prefix", "&2[&b&lMineRewards&2] ");
            config.set("Reward_Chance", 50);
            config.set("Reward_Msg", "You have found a &c{reward}!");
            try {
                config.save(conf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.loadValues();
    }


}
