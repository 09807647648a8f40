// Stand-in for the server's API: only what MineRewards calls.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
    Material getType();
}
