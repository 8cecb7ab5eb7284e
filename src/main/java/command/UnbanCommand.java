/*
 * Clears a ban recorded by BanCommand. The named player's banned flag is set to false, progress
 * goes back to zero, and the special config is saved. A second argument is required but never
 * stored, and the stored ban-reason is left in place.
 */
package command;

import main.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UnbanCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String s, String[] args) {
		if (cs instanceof Player) {
			if (!cs.hasPermission("purgatory.unban")) {
				cs.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("no-permission")));
				return false;
			}
		}
		switch (args.length) {
		case 0:
			cs.sendMessage(ChatColor.RED + "Usage: /unban (player) (reason)");
			break;
		case 1:
			cs.sendMessage(ChatColor.RED + "Please specify a reason!");
			break;
		default:
			// A name with no entry reads as false, so it gets the "not banned" reply.
			if (!Main.getInstance().getSpecialConfig().getBoolean(args[0] + ".banned")) {
				cs.sendMessage(ChatColor.RED + "That player is not banned.");
				return false;
			}
			// Only stored state changes here; an online player is not moved out of the ban world.
			Main.getInstance().getSpecialConfig().set(args[0] + ".banned", false);
			Main.getInstance().getSpecialConfig().set(args[0] + ".progress", 0);
			cs.sendMessage(ChatColor.RED + "Unbanned player " + args[0] + ".");
			Main.getInstance().saveSpecialConfig();
		}
		return false;
	}

}
