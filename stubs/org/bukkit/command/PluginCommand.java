// Stand-in for the server's API: only what MineRewards calls.
package org.bukkit.command;

public final class PluginCommand extends Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Unset gives null here; Bukkit gives the plugin.
     */
    public CommandExecutor getExecutor() {
        return executor;
    }
}
