/*
 * Counts blocks of the configured type that banned players break. When the count reaches
 * amount-to-be-mined, the ban is lifted and progress is reset.
 */
package listeners;

import main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class MineEvent implements Listener {
	
	/**
	 * Holds whichever MineEvent was constructed last.
	 */
	public static MineEvent instance;
	
	public MineEvent() {
		instance = this;
	}
	
	public static MineEvent getEvent() {
		return instance;
	}

	@EventHandler
	public void onMine(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if (!(Main.getInstance().getConfig().getBoolean("allow-earning-unban"))) {
			return;
		}
		// Compares the material's enum name without case, so a config value of "diamond_ore"
		// matches DIAMOND_ORE.
		if (e.getBlock().getType().toString().equalsIgnoreCase(Main.getInstance().getConfig().getString("block-to-mine-to-get-unbanned"))) {
			if (!Main.getInstance().getSpecialConfig().getBoolean(p.getName() + ".banned")) {
				return;
			}
			// Saving after every block keeps progress across restarts.
			Main.getInstance().getSpecialConfig().set(p.getName() + ".progress", Main.getInstance().getSpecialConfig().getInt(p.getName() + ".progress") + 1);
			Main.getInstance().saveSpecialConfig();
			// For example, with amount-to-be-mined set to 50, the 50th block raises progress to
			// 50. Since 50 >= 50, progress resets to 0 and the banned flag is cleared.
			if (Main.getInstance().getSpecialConfig().getInt(p.getName() + ".progress") >= Main.getInstance().getConfig().getInt("amount-to-be-mined")) {
				Main.getInstance().getSpecialConfig().set(p.getName() + ".progress", 0);
				Main.getInstance().getSpecialConfig().set(p.getName() + ".banned", false);
				Main.getInstance().saveSpecialConfig();
			}
		}
	}
}
