// Stand-in for a Bukkit server: the worlds, online players, plugins, scheduler and console of one server.
package org.bukkit;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	/** Worlds by name; the first one is where players join. */
	public final Map<String, World> worlds = new LinkedHashMap<String, World>();
	public final Map<String, Player> players = new LinkedHashMap<String, Player>();
	/** Where messages, plugin messages and console output are printed, when set. */
	public PrintStream out;
	final Logger logger = Logger.getLogger("Minecraft");
	final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final Messenger messenger = new Messenger();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Messenger getMessenger() {
		return messenger;
	}

	public void print(String line) {
		if (out != null) {
			out.println(line);
		}
	}

	/** A player joins at the first world's spawn, holding the given permissions. */
	public Player join(String name, String... permissions) {
		Player p = new Player(name, worlds.values().iterator().next().getSpawnLocation(), permissions);
		players.put(name, p);
		pluginManager.callEvent(new PlayerJoinEvent(p));
		return p;
	}

	/** Runs a command line as the sender typed it: Multiverse's mvtp, or a command of an enabled plugin. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		String label = words[0].replaceFirst("^/", "").toLowerCase();
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if (label.equals("mvtp")) {
			Player p = args.length == 2 ? Bukkit.getPlayer(args[0]) : null;
			World world = args.length == 2 ? worlds.get(args[1]) : null;
			if (p == null || world == null) {
				sender.sendMessage("Usage: mvtp PLAYER WORLD");
				return false;
			}
			p.teleport(world.getSpawnLocation());
			sender.sendMessage("Teleported " + p.getName() + " to " + world.getName());
			return true;
		}
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = plugin.getCommand(label);
			if (command != null && command.getExecutor() != null) {
				try {
					return command.getExecutor().onCommand(sender, command, label, args);
				} catch (RuntimeException e) {
					logger.log(Level.SEVERE, "Unhandled exception executing command '" + label + "' in plugin " + plugin.getName(), e);
					sender.sendMessage("An internal error occurred while attempting to perform this command");
					return false;
				}
			}
		}
		sender.sendMessage("Unknown command: " + label);
		return false;
	}
}
