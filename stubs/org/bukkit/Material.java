// Stand-in for the server's API: only what MineRewards calls.
package org.bukkit;

public enum Material {
    AIR, STONE, DIAMOND_SWORD, DIAMOND_ORE, EMERALD_ORE, DIAMOND_BLOCK, EMERALD_BLOCK, GOLD_ORE, LAPIS_ORE, IRON_ORE,
    GOLD_BLOCK, LAPIS_BLOCK, IRON_BLOCK, REDSTONE_ORE, REDSTONE_BLOCK
}
