// Stand-in for a Bukkit server's start: loads one plugin jar, enables it on a stand-in Server with the worlds
// "world" and "purgatory", and carries out console lines from standard input until "stop" or the end of input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {

	static final String VERBS = "Lines: join NAME [PERMISSION...] | NAME /COMMAND [ARGS...] | console /COMMAND [ARGS...] | hold NAME SLOT"
			+ " | use NAME | click NAME SLOT | interact NAME TARGET | hit NAME TARGET | mine NAME MATERIAL | pickup NAME"
			+ " | drop NAME | tp NAME WORLD | tick [N] | show NAME | stop";

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.out.println("Usage: java -jar SERVER.jar PLUGIN.jar");
			return;
		}
		System.setProperty("java.util.logging.SimpleFormatter.format", "[log] %4$s: %5$s%6$s%n");
		Server server = new Server();
		server.out = System.out;
		Bukkit.setServer(server);
		server.worlds.put("world", new World("world"));
		server.worlds.put("purgatory", new World("purgatory"));
		URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Console.class.getClassLoader());
		JavaPlugin plugin = server.getPluginManager().enablePlugin(loader, new File("plugins"));
		System.out.println("Enabled " + plugin.getName() + " " + plugin.getDescription().getVersion() + ". " + VERBS);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			if (line.isBlank()) {
				continue;
			}
			try {
				run(server, line.trim().split(" +"));
			} catch (RuntimeException e) {
				System.out.println("Can't read \"" + line + "\" (" + e + "). " + VERBS);
			}
		}
		server.getPluginManager().disablePlugin(plugin);
	}

	static void run(Server server, String[] w) {
		PluginManager events = server.getPluginManager();
		switch (w[0]) {
		case "join" -> server.join(w[1], Arrays.copyOfRange(w, 2, w.length));
		case "hold" -> player(w[1]).getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
		// The event carries only the player; a server's interact event also names the action and
		// any clicked block.
		case "use" -> events.callEvent(new PlayerInteractEvent(player(w[1])));
		case "click" -> report(events, new InventoryClickEvent(player(w[1]), player(w[1]).getOpenInventory(), Integer.parseInt(w[2])));
		case "interact" -> events.callEvent(new PlayerInteractEntityEvent(player(w[1]), player(w[2])));
		case "hit" -> {
			// The damage is fixed at 1 and both sides must be online players, whereas a server
			// fires this event for any pair of entities with the damage dealt.
			EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(player(w[1]), player(w[2]), 1);
			events.callEvent(hit);
			System.out.println(hit.isCancelled() ? "hit cancelled" : "damage dealt: " + hit.getDamage());
		}
		case "mine" -> {
			Location under = player(w[1]).getLocation();
			under.setY(under.getY() - 1);
			Block block = under.getBlock();
			// The block is given the named type just before the event, whereas a server fires it
			// for a block already there; when no listener cancels, it turns to air.
			block.setType(Material.valueOf(w[2].toUpperCase()));
			if (!report(events, new BlockBreakEvent(block, player(w[1])))) {
				block.setType(Material.AIR);
			}
		}
		case "pickup" -> report(events, new PlayerPickupItemEvent(player(w[1])));
		case "drop" -> report(events, new PlayerDropItemEvent(player(w[1])));
		case "tp" -> player(w[1]).teleport(Bukkit.getWorld(w[2]).getSpawnLocation());
		case "tick" -> Bukkit.getScheduler().tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
		case "show" -> show(player(w[1]));
		default -> {
			if (w.length < 2 || !w[1].startsWith("/")) {
				throw new IllegalArgumentException("unknown verb");
			}
			CommandSender sender = w[0].equals("console") ? server.getConsoleSender() : player(w[0]);
			server.dispatchCommand(sender, String.join(" ", Arrays.copyOfRange(w, 1, w.length)));
		}
		}
	}

	static Player player(String name) {
		Player p = Bukkit.getPlayer(name);
		if (p == null) {
			throw new IllegalArgumentException("no player " + name + " is online");
		}
		return p;
	}

	static boolean report(PluginManager events, Event event) {
		events.callEvent(event);
		System.out.println(event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " not cancelled"));
		return event.isCancelled();
	}

	static void show(Player p) {
		Location l = p.getLocation();
		System.out.println(p.getName() + " in " + l.getWorld().getName() + " at " + l.getX() + " " + l.getY() + " " + l.getZ() + " yaw " + l.getYaw());
		printItems(p.getInventory());
		System.out.println("held slot " + p.getInventory().getHeldItemSlot() + ", effects " + p.getActivePotionEffects() + ", fire ticks "
				+ p.getFireTicks() + ", velocity " + p.getVelocity() + ", flight " + p.getAllowFlight());
		Inventory open = p.getOpenInventory();
		System.out.println("open inventory: " + (open == null ? "none" : open.getName()));
		if (open != null) {
			printItems(open);
		}
		System.out.println("block at feet: " + l.getBlock().getType());
		for (Entity e : l.getWorld().getEntities()) {
			Location el = e.getLocation();
			System.out.println("entity " + e.getClass().getSimpleName() + (e instanceof TNTPrimed tnt ? " fuse " + tnt.getFuseTicks() : "")
					+ " at " + el.getX() + " " + el.getY() + " " + el.getZ());
		}
	}

	static void printItems(Inventory inventory) {
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				System.out.println("  slot " + slot + ": " + item.getType() + (item.hasItemMeta() ? " \"" + item.getItemMeta().getDisplayName() + "\"" : ""));
			}
		}
	}
}
