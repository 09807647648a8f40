// Stand-in for the server's API: only what MineRewards calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);
}
