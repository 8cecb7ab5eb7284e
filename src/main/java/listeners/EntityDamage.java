/*
 * Blocks player-versus-player hits inside the ban world. The exception is a holder of special
 * shears with purgatory.trolls.thwacker, whose hit goes through as an uncancelled event that deals
 * zero damage.
 */
package listeners;

import main.Main;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class EntityDamage implements Listener {

	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		if (!(e.getEntity() instanceof Player)) {
			return;
		}
		if (!(e.getDamager() instanceof Player)) {
			return;
		}
		Player ep = (Player) e.getEntity();
		Player dp = (Player) e.getDamager();
		if (ep.getWorld().getName().equals(Main.getInstance().getConfig().getString("ban-world"))) {
			// hasItemMeta separates the renamed troll shears from plain shears.
			if (dp.getItemInHand().getType() == Material.SHEARS && dp.getItemInHand().hasItemMeta() && dp.hasPermission("purgatory.trolls.thwacker")) {
				e.setDamage(0.0D);
			} else {
			e.setCancelled(true);
			}
		}
	}
}
