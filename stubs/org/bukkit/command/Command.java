// Stand-in for the server's API: only what MineRewards calls.
package org.bukkit.command;

public abstract class Command {
}
