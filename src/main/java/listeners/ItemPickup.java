/*
 * Limits item pickup and dropping. Players on the shared thief list can do neither. Any non-banned
 * player standing in the ban world is also blocked, while banned players there may pick up and
 * drop freely.
 */
package listeners;

import java.util.ArrayList;

import main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class ItemPickup implements Listener {
	
	/**
	 * This list is shared with RightClickPlayer, whose thief troll adds a player and removes them
	 * 100 ticks later.
	 */
	public static ArrayList<Player> thief = new ArrayList<Player>();

	@EventHandler
	public void onPickup(PlayerPickupItemEvent e) {
		// There is no return after this cancel, so the later checks can only add another
		// cancellation, never undo it.
		if (thief.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
		if (Main.getInstance().getSpecialConfig().getBoolean(e.getPlayer().getName() + ".banned")) {
			return;
		}
		if (e.getPlayer().getWorld().getName().equals(Main.getInstance().getConfig().getString("ban-world"))) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		if (thief.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
		if (Main.getInstance().getSpecialConfig().getBoolean(e.getPlayer().getName() + ".banned")) {
			return;
		}
		if (e.getPlayer().getWorld().getName().equals(Main.getInstance().getConfig().getString("ban-world"))) {
			e.setCancelled(true);
		}
	}
}
