/*
 * Handles clicks in two menus, each recognised by its title with colour codes removed and case
 * ignored: "Banned Players" and "Troll Menu". Each handler returns at once unless the title
 * matches its own menu, so one click runs the body of at most one of them. Every click inside
 * either menu is cancelled, so its icons cannot be taken or moved. In the first menu, clicking a
 * named icon teleports the clicker to the online player of that name. In the second, the icon's
 * material picks a tool, and a clicker with the matching permission gets a new green-named item in
 * inventory slot 4.
 */
package listeners;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Keeps no fields, so the two handlers share no state and their order of running does not matter.
 */
public class InventoryClick implements Listener {
	
	
	/**
	 * Handles the menu that teleports the clicker to a player named by an icon.
	 */
	@EventHandler
	public void onInventoryClickBannedPlayers(InventoryClickEvent e){
		// Stripping colour codes before the case-insensitive comparison lets a coloured or
		// differently cased title still match this menu.
		if (!ChatColor.stripColor(e.getInventory().getName()).equalsIgnoreCase("Banned Players")) {
			return;
		}
		Player p = (Player) e.getWhoClicked();
		// Cancelling comes before the item checks, so clicks on empty slots or on icons without
		// meta still leave the menu untouched.
		e.setCancelled(true);
		// Only an icon with item meta can carry a display name to look up, so air, empty slots and
		// plain items stop here.
		if ((e.getCurrentItem() == null) || (e.getCurrentItem().getType() == Material.AIR) || (!e.getCurrentItem().hasItemMeta())) {
			return;
		}
		// The clicked icon's display name, with colour codes removed, is used as a player name;
		// the clicker is moved to where that online player stands now, not where they stood when
		// the menu opened. A player who has left since then is not found, and the click does nothing.
		Player target = Bukkit.getPlayer(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()));
		if (target == null) {
			return;
		}
		p.teleport(target.getLocation());
		// The message uses the display name with its colours kept, unlike the stripped name used
		// for the lookup.
		p.sendMessage(ChatColor.GRAY + "You have been teleported to " + ChatColor.RED + e.getCurrentItem().getItemMeta().getDisplayName());
	}
	
	/**
	 * Hands out one tool item per material, each behind its own permission under
	 * "purgatory.trolls.".
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		if (!ChatColor.stripColor(event.getInventory().getName()).equalsIgnoreCase("Troll Menu")) {
			return;
		}
		Player player = (Player) event.getWhoClicked();
		// Cancelling first means a click without permission, or on an unlisted material, still
		// moves nothing in the menu.
		event.setCancelled(true);
		if ((event.getCurrentItem() == null) || (event.getCurrentItem().getType() == Material.AIR) || (!event.getCurrentItem().hasItemMeta())) {
			return;
		}
		// Only the icon's material picks the branch. Its name and lore are ignored here, so two
		// icons of the same material give the same tool.
		switch (event.getCurrentItem().getType()) {
		case SPIDER_EYE:
			// Without the permission the branch returns with no item and no message. The click
			// stays cancelled.
			if (!player.hasPermission("purgatory.trolls.infection")) {
				return;
			}
			// Each click builds a new stack of one, so clicking again gives a fresh item, not a
			// second copy.
			ItemStack infection = new ItemStack(Material.SPIDER_EYE);
			// The meta is changed and then written back with setItemMeta, because getItemMeta
			// returns a copy. Without that write-back the name and lore would be lost.
			ItemMeta infectionMeta = infection.getItemMeta();
			infectionMeta.setDisplayName(ChatColor.GREEN + "Infection");
			ArrayList<String> infectionLore = new ArrayList<String>();
			infectionLore.add("Right click a player to infect them with poison!");
			infectionMeta.setLore(infectionLore);
			infection.setItemMeta(infectionMeta);
			// Slot 4 sits in the hotbar (slots 0 to 8), and setItem overwrites it. Picking a
			// second tool replaces the first, along with anything the player kept there.
			player.getInventory().setItem(4, infection);
			return;
		case GOLD_NUGGET:
			if (!player.hasPermission("purgatory.trolls.thief")) {
				return;
			}
			ItemStack thief = new ItemStack(Material.GOLD_NUGGET);
			ItemMeta thiefMeta = thief.getItemMeta();
			thiefMeta.setDisplayName(ChatColor.GREEN + "Thief");
			ArrayList<String> thiefLore = new ArrayList<String>();
			// The lore list gets one entry that holds a newline, not two separate entries.
			thiefLore.add("Right click a player so when they try to pick up" + "\n" +"stuff they loose it instantly!");
			thiefMeta.setLore(thiefLore);
			thief.setItemMeta(thiefMeta);
			// Like every other branch, this puts the tool in the same slot 4, so a player holds
			// only one menu tool at a time.
			player.getInventory().setItem(4, thief);
			return;
		case BLAZE_ROD:
			if (!player.hasPermission("purgatory.trolls.scrambler")) {
				return;
			}
			ItemStack scrambler = new ItemStack(Material.BLAZE_ROD);
			ItemMeta scramblerMeta = scrambler.getItemMeta();
			scramblerMeta.setDisplayName(ChatColor.GREEN + "Scrambler");
			ArrayList<String> scramblerLore = new ArrayList<String>();
			scramblerLore.add("Right click a player to scramble their inventory!");
			scramblerMeta.setLore(scramblerLore);
			scrambler.setItemMeta(scramblerMeta);
			player.getInventory().setItem(4, scrambler);
			return;
		case SHEARS:
			if (!player.hasPermission("purgatory.trolls.thwacker")) {
				return;
			}
			ItemStack thwacker = new ItemStack(Material.SHEARS);
			ItemMeta thwackerMeta = thwacker.getItemMeta();
			thwackerMeta.setDisplayName(ChatColor.GREEN + "Thwacker");
			ArrayList<String> thwackerLore = new ArrayList<String>();
			thwackerLore.add("Hit players with this!");
			thwackerMeta.setLore(thwackerLore);
			thwacker.setItemMeta(thwackerMeta);
			player.getInventory().setItem(4, thwacker);
			return;
		case SUGAR:
			if (!player.hasPermission("purgatory.trolls.speed")) {
				return;
			}
			ItemStack speed = new ItemStack(Material.SUGAR);
			ItemMeta speedMeta = speed.getItemMeta();
			speedMeta.setDisplayName(ChatColor.GREEN + "Speed");
			ArrayList<String> speedLore = new ArrayList<String>();
			// This handler only gives out the named item. Nothing in this method acts on another
			// player.
			speedLore.add("Right click a player and give them speed 100!");
			speedMeta.setLore(speedLore);
			speed.setItemMeta(speedMeta);
			player.getInventory().setItem(4, speed);
			return;
		case LAVA_BUCKET:
			if (!player.hasPermission("purgatory.trolls.magma")) {
				return;
			}
			ItemStack magma = new ItemStack(Material.LAVA_BUCKET);
			ItemMeta magmaMeta = magma.getItemMeta();
			magmaMeta.setDisplayName(ChatColor.GREEN + "Magma");
			ArrayList<String> magmaLore = new ArrayList<String>();
			magmaLore.add("Right click a player to spawn lava at their feet!");
			magmaMeta.setLore(magmaLore);
			magma.setItemMeta(magmaMeta);
			player.getInventory().setItem(4, magma);
			return;
		case GOLD_SPADE:
			if (!player.hasPermission("purgatory.trolls.mole")) {
				return;
			}
			ItemStack mole = new ItemStack(Material.GOLD_SPADE);
			ItemMeta moleMeta = mole.getItemMeta();
			moleMeta.setDisplayName(ChatColor.GREEN + "Mole");
			ArrayList<String> moleLore = new ArrayList<String>();
			moleLore.add("Right click a player and send them underground!");
			moleMeta.setLore(moleLore);
			mole.setItemMeta(moleMeta);
			player.getInventory().setItem(4, mole);
			return;
		case STICK:
			// The permission node "lagstick" is the display name "Lag Stick" written as one word,
			// as "freeshovel" is for "Free Shovels!".
			if (!player.hasPermission("purgatory.trolls.lagstick")) {
				return;
			}
			ItemStack lagstick = new ItemStack(Material.STICK);
			ItemMeta lagstickMeta = lagstick.getItemMeta();
			lagstickMeta.setDisplayName(ChatColor.GREEN + "Lag Stick");
			ArrayList<String> lagstickLore = new ArrayList<String>();
			lagstickLore.add("Right click a player with this to make them lag!");
			lagstickMeta.setLore(lagstickLore);
			lagstick.setItemMeta(lagstickMeta);
			player.getInventory().setItem(4, lagstick);
			return;
		case WOOD_SPADE:
			if (!player.hasPermission("purgatory.trolls.freeshovel")) {
				return;
			}
			ItemStack freeshovel = new ItemStack(Material.WOOD_SPADE);
			ItemMeta freeshovelMeta = freeshovel.getItemMeta();
			freeshovelMeta.setDisplayName(ChatColor.GREEN + "Free Shovels!");
			ArrayList<String> freeshovelLore = new ArrayList<String>();
			freeshovelLore.add("Right click a player and fill their inventory with shovels!");
			freeshovelMeta.setLore(freeshovelLore);
			freeshovel.setItemMeta(freeshovelMeta);
			player.getInventory().setItem(4, freeshovel);
			return;
		case DIAMOND:
			// The node "rich" does not follow the display name "Im Rich!", so the permission
			// cannot be derived from the name shown.
			if (!player.hasPermission("purgatory.trolls.rich")) {
				return;
			}
			ItemStack rich = new ItemStack(Material.DIAMOND);
			ItemMeta richMeta = rich.getItemMeta();
			richMeta.setDisplayName(ChatColor.GREEN + "Im Rich!");
			ArrayList<String> richLore = new ArrayList<String>();
			richLore.add("TOP SECRET!!");
			richMeta.setLore(richLore);
			rich.setItemMeta(richMeta);
			player.getInventory().setItem(4, rich);
			return;
		case ARROW:
			// The node "swap" matches the display name "Swap" in lower case, as most nodes in this
			// switch do.
			if (!player.hasPermission("purgatory.trolls.swap")) {
				return;
			}
			ItemStack swap = new ItemStack(Material.ARROW);
			ItemMeta swapMeta = swap.getItemMeta();
			swapMeta.setDisplayName(ChatColor.GREEN + "Swap");
			ArrayList<String> swapLore = new ArrayList<String>();
			swapLore.add("Right click a player to swap them with someone else online!");
			swapMeta.setLore(swapLore);
			swap.setItemMeta(swapMeta);
			player.getInventory().setItem(4, swap);
			return;
		case FLINT_AND_STEEL:
			if (!player.hasPermission("purgatory.trolls.burn")) {
				return;
			}
			ItemStack burn = new ItemStack(Material.FLINT_AND_STEEL);
			ItemMeta burnMeta = burn.getItemMeta();
			burnMeta.setDisplayName(ChatColor.GREEN + "Burn");
			ArrayList<String> burnLore = new ArrayList<String>();
			burnLore.add("Right click a player with this to set them on fire!");
			burnMeta.setLore(burnLore);
			burn.setItemMeta(burnMeta);
			player.getInventory().setItem(4, burn);
			return;
		case HOPPER:
			if (!player.hasPermission("purgatory.trolls.storm")) {
				return;
			}
			ItemStack storm = new ItemStack(Material.HOPPER);
			ItemMeta stormMeta = storm.getItemMeta();
			stormMeta.setDisplayName(ChatColor.GREEN + "Storm");
			ArrayList<String> stormLore = new ArrayList<String>();
			stormLore.add("Right click a player to send them flying!");
			stormMeta.setLore(stormLore);
			storm.setItemMeta(stormMeta);
			player.getInventory().setItem(4, storm);
			return;
		case TNT:
			if (!player.hasPermission("purgatory.trolls.tnt")) {
				return;
			}
			ItemStack tnt = new ItemStack(Material.TNT);
			ItemMeta tntMeta = tnt.getItemMeta();
			tntMeta.setDisplayName(ChatColor.GREEN + "TNT");
			ArrayList<String> tntLore = new ArrayList<String>();
			tntLore.add("Right click a player and spawn lit tnt at their feet!");
			tntMeta.setLore(tntLore);
			tnt.setItemMeta(tntMeta);
			player.getInventory().setItem(4, tnt);
			return;
		case BRICK:
			if (!player.hasPermission("purgatory.trolls.flip")) {
				return;
			}
			ItemStack flip = new ItemStack(Material.BRICK);
			ItemMeta flipMeta = flip.getItemMeta();
			flipMeta.setDisplayName(ChatColor.GREEN + "Flip");
			ArrayList<String> flipLore = new ArrayList<String>();
			flipLore.add("Right click a player to flip them 180 degrees!");
			flipMeta.setLore(flipLore);
			flip.setItemMeta(flipMeta);
			player.getInventory().setItem(4, flip);
			return;
		case WEB:
			if (!player.hasPermission("purgatory.trolls.web")) {
				return;
			}
			ItemStack web = new ItemStack(Material.WEB);
			ItemMeta webMeta = web.getItemMeta();
			webMeta.setDisplayName(ChatColor.GREEN + "Web");
			ArrayList<String> webLore = new ArrayList<String>();
			webLore.add("Right click a player to spawn a web at their feet!");
			webMeta.setLore(webLore);
			web.setItemMeta(webMeta);
			player.getInventory().setItem(4, web);
			return;
		case SPONGE:
			if (!player.hasPermission("purgatory.trolls.bouncy")) {
				return;
			}
			ItemStack bouncy = new ItemStack(Material.SPONGE);
			ItemMeta bouncyMeta = bouncy.getItemMeta();
			bouncyMeta.setDisplayName(ChatColor.GREEN + "Bouncy");
			ArrayList<String> bouncyLore = new ArrayList<String>();
			// The lore's figure of 25 blocks is only text on the item. Nothing here sets a height.
			bouncyLore.add("Send a player 25 blocks up!");
			bouncyMeta.setLore(bouncyLore);
			bouncy.setItemMeta(bouncyMeta);
			player.getInventory().setItem(4, bouncy);
			return;
		// Any material not listed, such as a glass pane, gives no item. The cancel only repeats
		// the one set before the switch.
		default:
			event.setCancelled(true);
			return;
		}
	}

}
