/*
 * Handles /purgatory. It refuses the console and players without purgatory.admin, each with a
 * message, and otherwise passes the player to BanCommand.sendToPurgatory.
 */
package command;

import main.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PurgatoryCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String s, String[] args) {
		if (!(cs instanceof Player)) {
			cs.sendMessage(ChatColor.RED + "You must be a player to execute this command!");
			return false;
		}
		if (!cs.hasPermission("purgatory.admin")) {
			// The no-permission text is read from config.yml, and its & colour codes become
			// section-sign codes.
			cs.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("no-permission")));
			return false;
		}
		BanCommand.sendToPurgatory((Player) cs);
		return false;
	}

}
