// Stand-in for the Bukkit API: a player right-clicked with the held item.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerInteractEvent extends PlayerEvent {

	public PlayerInteractEvent(Player player) {
		super(player);
	}
}
