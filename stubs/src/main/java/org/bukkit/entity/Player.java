// Stand-in for the Bukkit API: an online player, keeping the state that the server would send to the client.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends Entity implements CommandSender {

	/** Chat messages this player received. */
	public final List<String> messages = new ArrayList<String>();
	/** Plugin messages this player was sent: the channel, then the UTF strings they hold. */
	public final List<String> pluginMessages = new ArrayList<String>();
	private final String name;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private boolean allowFlight;
	private Inventory openInventory;

	public Player(String name, Location location, String... permissions) {
		this.name = name;
		this.permissions = new HashSet<String>(Arrays.asList(permissions));
		super.teleport(location);
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String permission) {
		// Only the exact names given at construction count; unlike Bukkit, op status, permission
		// defaults and child permissions grant nothing.
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	/** Teleporting into another world fires PlayerChangedWorldEvent. */
	@Override
	public boolean teleport(Location location) {
		World from = getWorld();
		// Unlike Bukkit, no PlayerTeleportEvent is fired beforehand, so no listener can stop the
		// move and the result is always true.
		super.teleport(location);
		if (from != location.getWorld()) {
			Bukkit.getServer().getPluginManager().callEvent(new PlayerChangedWorldEvent(this));
		}
		return true;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return effects.values();
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		this.allowFlight = flight;
	}

	public Inventory getOpenInventory() {
		// Null until an inventory is opened, where Bukkit instead returns an InventoryView that is
		// never null.
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		this.openInventory = inventory;
	}

	/** Refused, as a real server refuses it, on a channel the plugin did not register as outgoing. */
	public void sendPluginMessage(JavaPlugin source, String channel, byte[] message) {
		if (!Bukkit.getServer().getMessenger().isOutgoingChannelRegistered(source, channel)) {
			throw new IllegalArgumentException("Plugin " + source.getName() + " tried to send on unregistered channel " + channel);
		}
		StringBuilder text = new StringBuilder(channel);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
		try {
			while (in.available() > 0) {
				text.append(' ').append(in.readUTF());
			}
		} catch (IOException e) {
			text.append(" (").append(message.length).append(" bytes)");
		}
		pluginMessages.add(text.toString());
		Bukkit.getServer().print("[" + name + "] plugin message " + text);
	}
}
