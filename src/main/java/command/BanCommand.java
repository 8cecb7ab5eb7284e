/*
 * Implements the ban command and the shared move into purgatory. A sender names a player and a
 * reason. The player's banned flag, the reason and a zeroed mining progress are written under that
 * name in the special config, which is then saved. An online target is moved at once through
 * sendToPurgatory. The join listener also calls that method for players already marked banned, so
 * both paths share its three modes, checked in the order bungee-mode, then use-multiverse.
 */
package command;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BanCommand implements CommandExecutor {

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String s, String[] args) {
		// Only players are checked for purgatory.ban, so the console and other non-player senders
		// skip the check.
		if (cs instanceof Player) {
			if (!cs.hasPermission("purgatory.ban")) {
				cs.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("no-permission")));
				return false;
			}
		}
		switch (args.length) {
		case 0:
			cs.sendMessage(ChatColor.RED + "Usage: /ban (player) (reason)");
			break;
		case 1:
			cs.sendMessage(ChatColor.RED + "Please specify a reason!");
			break;
		default:
			// Keys are the name exactly as typed, so a ban belongs to that name string. A name
			// with no entry reads as false.
			if (Main.getInstance().getSpecialConfig().getBoolean(args[0] + ".banned")) {
				cs.sendMessage(ChatColor.RED + "That player is already banned!");
				return false;
			}
			Main.getInstance().getSpecialConfig().set(args[0] + ".banned", true);
			// The reason is every argument after the name, joined with single spaces. For example,
			// "/ban Steve x-ray hacks" stores "x-ray hacks".
			Main.getInstance().getSpecialConfig().set(args[0] + ".ban-reason", String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
			// Progress restarts at zero, so the mining count in MineEvent starts over for this
			// ban.
			Main.getInstance().getSpecialConfig().set(args[0] + ".progress", 0);
			cs.sendMessage(ChatColor.RED + "Banned player " + args[0] + ".");
			Main.getInstance().saveSpecialConfig();
			// An offline target is only recorded here; the join listener moves it on its next
			// login.
			if (Bukkit.getPlayer(args[0]) == null) {
				return false;
			}
			sendToPurgatory(Bukkit.getPlayer(args[0]));
		}
		return false;
	}

	/**
	 * Sends a player to purgatory: in bungee-mode a BungeeCord Connect to purgatory-server, with
	 * use-multiverse the console's mvtp to ban-world, else a teleport to ban-world's spawn.
	 */
	public static void sendToPurgatory(Player p) {
		// In bungee mode the payload is two UTF strings, "Connect" and then the server name, sent
		// on the BungeeCord channel through the player.
		if (Main.getInstance().getConfig().getBoolean("bungee-mode")) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			try {
				out.writeUTF("Connect");
				out.writeUTF(Main.getInstance().getConfig().getString("purgatory-server"));
			} catch (IOException ex) {
			}
			p.sendPluginMessage(Main.getInstance(), "BungeeCord", bytes.toByteArray());
		} else if (Main.getInstance().getConfig().getBoolean("use-multiverse")) {
			// The multiverse teleport runs as the console, so the player's own permissions don't
			// limit it.
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvtp " + p.getName() + " " + Main.getInstance().getConfig().getString("ban-world"));
		} else {
			World pw = Bukkit.getWorld(Main.getInstance().getConfig().getString("ban-world"));
			// The location copies only the spawn coordinates, so yaw and pitch start at zero.
			p.teleport(new Location(pw, pw.getSpawnLocation().getX(), pw.getSpawnLocation().getY(), pw.getSpawnLocation().getZ()));
		}
	}
}
