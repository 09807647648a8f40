// Stand-in for the server's API: only what MineRewards calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {
    PlayerInventory getInventory();

    ItemStack getItemInHand();
}
