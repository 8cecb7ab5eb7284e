/*
 * Whenever a player changes world and lands in the world named by the ban-world config key,
 * PlayerJoin.enterBanWorld prepares them for it.
 */
package listeners;

import main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class PlayerChangeWorld implements Listener {

	@EventHandler
	public void onChangeWorld(PlayerChangedWorldEvent e) {
		if (e.getPlayer().getWorld().getName().equals(Main.getInstance().getConfig().getString("ban-world"))) {
			PlayerJoin.enterBanWorld(e.getPlayer());
		}
	}
}
