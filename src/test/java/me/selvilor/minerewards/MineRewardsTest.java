/*
 * Runs the plugin end to end through StandInServer: each test clears the plugins folder, starts a
 * server whose console output goes into a byte buffer, and sends it player lines. send returns
 * only what one batch of lines printed. Config and reward files are written or read directly on
 * disk, so a test can set a reward chance before start or check what a command saved. Permissions
 * granted by perm lines last until the next start, and later send calls rely on them.
 */
package me.selvilor.minerewards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Each test starts the plugin through the stand-in server, as the README's start command does.
class MineRewardsTest {

    /**
     * Relative to the working directory, as is the data folder StandInServer gives the plugin, so
     * both name the same files.
     */
    static final Path CONFIG = Path.of("plugins", "MineRewards", "config.yml");
    static final Path REWARDS = Path.of("plugins", "MineRewards", "Rewards");
    /**
     * The default Prefix checked in the first test with each & written as §, which is how messages
     * arrive while config.yml is untouched.
     */
    static final String PREFIX = "§2[§b§lMineRewards§2] ";

    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    StandInServer server;

    @BeforeEach
    void emptyServerFolder() throws Exception {
        if (Files.exists(Path.of("plugins"))) {
            try (Stream<Path> paths = Files.walk(Path.of("plugins"))) {
                // Reverse order puts every file before its folder, so each folder is already empty
                // when File.delete reaches it.
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    void start() throws Exception {
        // Autoflush puts each println into the buffer at once; each call loads the plugin anew
        // with no permissions and an empty hand.
        server = new StandInServer(new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    // What the player is shown for these lines.
    String send(String... lines) {
        // An empty result means the plugin printed nothing, which is how a missing permission
        // shows.
        out.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    void writeConfig(int chance) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // The short prefix lets assertions tell this config from the default; the tests use chance
        // 100 for a reward on every valuable block and 0 for none.
        Files.writeString(CONFIG, "Prefix: '&1[T] '\nReward_Chance: " + chance + "\nReward_Msg: 'Got {reward}'\n");
    }

    @Test
    void startWritesTheDefaultConfigAndKeepsAnEditedOne() throws Exception {
        start();
        YamlConfiguration config = YamlConfiguration.loadConfiguration(CONFIG.toFile());
        assertEquals("&2[&b&lMineRewards&2] ", config.getString("Prefix"));
        assertEquals(50, config.getInt("Reward_Chance"));
        assertEquals("You have found a &c{reward}!", config.getString("Reward_Msg"));
        // Written while the plugin is loaded; the second start must keep the 7 instead of writing
        // the defaults over it.
        writeConfig(7);
        start();
        assertEquals(7, YamlConfiguration.loadConfiguration(CONFIG.toFile()).getInt("Reward_Chance"));
    }

    @Test
    void helpListsTheCommandsAndHelpNeedsItsPermission() throws Exception {
        start();
        String help = send("/minereward");
        for (String command : List.of("help", "reload", "addreward", "delete <Name>")) {
            assertTrue(help.contains("/minereward " + command + " - "), command);
        }
        assertEquals("", send("/minereward help"));
        assertEquals(help, send("perm MineRewards.help", "/minereward help"));
    }

    @Test
    void reloadPutsTheEditedConfigInForce() throws Exception {
        start();
        writeConfig(100);
        assertEquals("§1[T] §aConfig has been reloaded!\n", send("perm MineRewards.reload", "/minereward reload"));
        // Chance 100 is now in force, so the break reaches the reward step and finds no reward
        // files.
        assertEquals("§1[T] §cThere were no rewards made yet!\n", send("perm MineRewards.get", "break DIAMOND_ORE"));
        // An unclosed flow sequence, so this YAML does not parse.
        Files.writeString(CONFIG, "Prefix: '&1[T] '\nReward_Chance: [5\n");
        assertEquals("§1[T] §cError reloading config!\n", send("/minereward reload"));
        // A failed reload leaves the broken file exactly as written.
        assertEquals("Prefix: '&1[T] '\nReward_Chance: [5\n", Files.readString(CONFIG));
    }

    @Test
    void addrewardSavesANamedHeldItemOnce() throws Exception {
        start();
        assertEquals(PREFIX + "§aReward named §r\"§cSword§r\" §awas created!\n",
                send("perm MineRewards.addreward", "hold DIAMOND_SWORD 2 &cSword|&7Sharp", "/minereward addreward"));
        YamlConfiguration saved = YamlConfiguration.loadConfiguration(REWARDS.resolve("Sword.yml").toFile());
        assertEquals("DIAMOND_SWORD", saved.getString("Item.type"));
        assertEquals(2, saved.getInt("Item.amount"));
        assertEquals("§cSword", saved.getString("Item.name"));
        assertEquals(List.of("§7Sharp"), saved.getStringList("Item.lore"));
        assertEquals(PREFIX + "§cReward already exists!\n", send("/minereward addreward"));
        // A held item with no name makes no reward and prints nothing.
        assertEquals("", send("hold STONE 1", "/minereward addreward"));
        assertEquals(1, REWARDS.toFile().list().length);
    }

    @Test
    void deleteRemovesARewardByItsExactName() throws Exception {
        start();
        send("perm MineRewards.addreward", "perm MineRewards.deletereward", "hold DIAMOND_SWORD 1 &cSword", "/minereward addreward");
        // Names match case-sensitively, so sword does not find Sword.yml.
        assertTrue(send("/minereward delete sword").contains("No reward with the name \"§rsword§c\" was found"));
        assertTrue(Files.exists(REWARDS.resolve("Sword.yml")));
        assertEquals(PREFIX + "§aReward found and deleted!\n", send("/minereward delete Sword"));
        assertFalse(Files.exists(REWARDS.resolve("Sword.yml")));
    }

    @Test
    void miningAValuableBlockGivesASavedReward() throws Exception {
        writeConfig(100);
        start();
        send("perm MineRewards.get", "perm MineRewards.addreward", "hold DIAMOND_SWORD 2 &cSword|&7Sharp", "/minereward addreward");
        assertEquals("received DIAMOND_SWORD x2 §cSword [§7Sharp]\n§1[T] Got §cSword\n", send("break DIAMOND_ORE"));
    }

    @Test
    void miningGivesNothingForAPlainBlockOrWithoutPermissionOrChance() throws Exception {
        writeConfig(100);
        start();
        assertEquals("", send("break DIAMOND_ORE"));
        assertEquals("", send("perm MineRewards.get", "break STONE"));
        writeConfig(0);
        send("perm MineRewards.reload", "/minereward reload");
        assertEquals("", send("break DIAMOND_ORE"));
    }

    @Test
    void aRewardFileWithAnUnknownTypeGivesNothing() throws Exception {
        writeConfig(100);
        Files.createDirectories(REWARDS);
        // NOPE is not a Material, so this reward cannot be built, and the break must print
        // nothing.
        Files.writeString(REWARDS.resolve("Bad.yml"), "Item:\n  type: NOPE\n  amount: 1\n");
        start();
        assertEquals("", send("perm MineRewards.get", "break DIAMOND_ORE"));
    }
}
