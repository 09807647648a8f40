// Stand-in for the server's API: only what MineRewards calls.
package org.bukkit.event;

public interface Listener {
}
