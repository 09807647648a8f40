// Stand-in for the server's API: only what MineRewards calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            // Bukkit would log parse failures.
            config.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            // A missing file, or one that does not parse, gives an empty configuration.
        }
        return config;
    }
}
