// Bukkit stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Cannot be cancelled, unlike Bukkit's event.
 */
public record PlayerItemConsumeEvent(Player getPlayer, ItemStack getItem)
{
}
