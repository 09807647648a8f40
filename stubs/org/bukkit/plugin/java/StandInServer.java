// Stand-in for a Minecraft server: loads the plugin that plugin.yml names, as a server would, and
// lets one player use it through lines read from standard input.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {

    private final PrintStream out;
    private final JavaPlugin plugin;
    private final List<Listener> listeners = new ArrayList<>();
    private final Set<String> permissions = new HashSet<>();
    private ItemStack hand = new ItemStack(Material.AIR, 0);

    private final Player player = new Player() {
        public void sendMessage(String message) {
            out.println(message);
        }

        public boolean hasPermission(String name) {
            return permissions.contains(name);
        }

        public ItemStack getItemInHand() {
            return hand;
        }

        public PlayerInventory getInventory() {
            return items -> {
                for (ItemStack item : items) {
                    ItemMeta meta = item.getItemMeta();
                    out.println("received " + item.getType() + " x" + item.getAmount() + " " + meta.getDisplayName() + " " + meta.getLore());
                }
                return new HashMap<>();
            };
        }
    };

    public StandInServer(PrintStream out) throws Exception {
        this.out = out;
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.server = this;
        plugin.dataFolder = new File("plugins", (String) description.get("name"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            plugin.commands.put((String) name, new PluginCommand());
        }
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return this;
    }

    /**
     * The owner is ignored; Bukkit ties each listener to its plugin and unregisters it when that
     * plugin is disabled.
     */
    public void registerEvents(Listener listener, Plugin owner) {
        listeners.add(listener);
    }

    private void fire(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    // One line as the player: /command args, break TYPE, perm NODE or hold TYPE AMOUNT [name|lore|lore...].
    public void handle(String line) {
        String[] words = line.split(" ");
        try {
            if (line.startsWith("/")) {
                String label = words[0].substring(1);
                PluginCommand command = plugin.getCommand(label);
                if (command == null) {
                    out.println("Unknown command: " + label);
                } else {
                    // The boolean result is dropped; Bukkit sends the command's usage message from
                    // plugin.yml when it is false.
                    command.getExecutor().onCommand(player, command, label, Arrays.copyOfRange(words, 1, words.length));
                }
            } else if (words[0].equals("break")) {
                Material type = Material.valueOf(words[1]);
                fire(new BlockBreakEvent(() -> type, player));
            } else if (words[0].equals("perm")) {
                permissions.add(words[1]);
            } else if (words[0].equals("hold")) {
                String[] parts = line.split(" ", 4);
                hand = new ItemStack(Material.valueOf(parts[1]), Integer.parseInt(parts[2]));
                if (parts.length > 3) {
                    List<String> text = Arrays.asList(parts[3].replace('&', '§').split("\\|"));
                    ItemMeta meta = hand.getItemMeta();
                    meta.setDisplayName(text.get(0));
                    meta.setLore(text.subList(1, text.size()));
                    hand.setItemMeta(meta);
                }
            } else {
                out.println("Unknown line: " + line);
            }
        } catch (Exception e) {
            out.println("Cannot run \"" + line + "\": " + e);
        }
    }

    public void stop() {
        plugin.onDisable();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            server.handle(line);
        }
        server.stop();
    }
}
