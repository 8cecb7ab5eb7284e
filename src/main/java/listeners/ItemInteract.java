/*
 * Turns the named chest and ender chest that PlayerJoin.enterBanWorld hands out into menu openers.
 * Any interaction while holding one is cancelled, and the matching menu is shown.
 */
package listeners;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import trolls.BannedPlayersMenu;
import trolls.TrollMenu;

public class ItemInteract implements Listener {

	@EventHandler
	public void activate(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		ItemStack i = p.getItemInHand();
		// Without item meta a chest is ordinary and behaves normally. Cancelling keeps the special
		// one from being placed or used.
		if (i.getType() == Material.CHEST && i.hasItemMeta()) {
			e.setCancelled(true);
			TrollMenu.show(p);
		} else if (i.getType() == Material.ENDER_CHEST && i.hasItemMeta()) {
			e.setCancelled(true);
			BannedPlayersMenu.show(p);
		}
	}
}
