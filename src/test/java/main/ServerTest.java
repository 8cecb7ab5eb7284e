package main;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.io.TempDir;

/** Runs main.Main on the stand-in server as a server would: commands, events and ticks. */
abstract class ServerTest {

	@TempDir
	File plugins;
	Server server;
	Main main;

	/** Enables Main from its own plugin.yml, after writing config.yml with these key-value pairs changed. */
	void enable(Object... settings) throws Exception {
		server = new Server();
		Bukkit.setServer(server);
		server.worlds.put("world", new World("world"));
		server.worlds.put("purgatory", new World("purgatory"));
		if (settings.length > 0) {
			YamlConfiguration config = new YamlConfiguration();
			config.load(new File("src/main/resources/config.yml"));
			for (int i = 0; i < settings.length; i += 2) {
				config.set((String) settings[i], settings[i + 1]);
			}
			new File(plugins, "Purgatory").mkdirs();
			config.save(new File(plugins, "Purgatory/config.yml"));
		}
		main = (Main) server.getPluginManager().enablePlugin(getClass().getClassLoader(), plugins);
	}

	List<String> console(String command) {
		server.dispatchCommand(server.getConsoleSender(), command);
		return server.getConsoleSender().messages;
	}

	Player banned(String name) {
		Player p = server.join(name);
		console("ban " + name + " griefing");
		return p;
	}

	/** A staff member in the ban world, through /purgatory. */
	Player staff(String... permissions) {
		Player p = server.join("Staff", permissions);
		server.dispatchCommand(p, "purgatory");
		return p;
	}

	String noPermission() {
		return ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("no-permission"));
	}

	<T extends Event> T call(T event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	/** A tool as the Troll Menu hands it out: that material with a display name. */
	static ItemStack tool(Material type) {
		ItemStack item = new ItemStack(type);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(type.name());
		item.setItemMeta(meta);
		return item;
	}

	FileConfiguration bannedOnDisk() throws IOException {
		YamlConfiguration banned = new YamlConfiguration();
		banned.load(new File(plugins, "Purgatory/banned.yml"));
		return banned;
	}
}
