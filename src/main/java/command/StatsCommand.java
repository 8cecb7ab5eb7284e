/*
 * Shows a banned player how many of the configured unban blocks they have mined, from the progress
 * count that MineEvent raises.
 */
package command;

import main.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatsCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String s, String[] args) {
		// Stats are keyed by the sender's own name, so only a player can have any.
		if (!(cs instanceof Player)) {
			cs.sendMessage(ChatColor.RED + "You must be a player to execute this command!");
			return false;
		}
		Player p = (Player) cs;
		// A player who was never banned, or has been unbanned, reads false and gets no stats.
		if (!Main.getInstance().getSpecialConfig().getBoolean(p.getName() + ".banned")) {
			p.sendMessage(ChatColor.RED + "No stats to show!");
			return false;
		}
		p.sendMessage(ChatColor.AQUA + Main.getInstance().getConfig().getString("block-to-mine-to-get-unbanned") + " " + ChatColor.GRAY + "mined: " + Main.getInstance().getSpecialConfig().getInt(p.getName() + ".progress"));
		return false;
	}

}
