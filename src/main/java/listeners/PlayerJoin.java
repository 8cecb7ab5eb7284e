/*
 * Sets up players as they join. A player marked banned is sent on through
 * BanCommand.sendToPurgatory. Under bungee mode that player is also readied here with
 * enterBanWorld. A non-banned player who joins while already in the ban world under bungee mode is
 * readied too. enterBanWorld is the one place that builds the troll items that ItemInteract and
 * RightClickPlayer react to.
 */
package listeners;

import command.BanCommand;

import main.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerJoin implements Listener {

	  @SuppressWarnings("deprecation")
	@EventHandler
	  public void onJoin(PlayerJoinEvent e) {
		 Player p = e.getPlayer();
		 if (Main.getInstance().getSpecialConfig().getBoolean(p.getName() + ".banned")) {
			 BanCommand.sendToPurgatory(p);
			 // Outside bungee mode, join never calls enterBanWorld, so a banned player keeps their
			 // inventory after the teleport.
			 if (Main.getInstance().getConfig().getBoolean("bungee-mode")) {
				 enterBanWorld(p);
			 }
		 } else if (Main.getInstance().getConfig().getBoolean("bungee-mode") && p.getWorld().getName().equals(Main.getInstance().getConfig().getString("ban-world"))) {
			 enterBanWorld(p);
		 }
	  }

	/**
	 * Readies a player arriving in the ban world: a banned player's inventory is cleared; anyone
	 * else gets the troll items (with use-troll-system), flight and invisibility.
	 */
	public static void enterBanWorld(Player p) {
		if (!Main.getInstance().getSpecialConfig().getBoolean(p.getName() + ".banned")) {
			// The visitor's own inventory is cleared before the kit goes in, so the kit items take
			// slots 0, 1 and 8 of an empty inventory.
			p.getInventory().clear();
			if (Main.getInstance().getConfig().getBoolean("use-troll-system")) {
				ItemStack abilities = new ItemStack(Material.CHEST);
				ItemStack bannedPlayers = new ItemStack(Material.ENDER_CHEST);
				ItemStack banReason = new ItemStack(Material.NAME_TAG);
				ItemMeta abilitiesMeta = abilities.getItemMeta();
				ItemMeta bannedPlayersMeta = bannedPlayers.getItemMeta();
				ItemMeta banReasonMeta = banReason.getItemMeta();
				abilitiesMeta.setDisplayName(ChatColor.BLUE + "Abilities");
				// The empty string between the two colours forces string concatenation instead of
				// combining two enum values.
				bannedPlayersMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "BANNED PLAYERS");
				banReasonMeta.setDisplayName(ChatColor.GREEN + "Why was this player banned?");
				abilities.setItemMeta(abilitiesMeta);
				bannedPlayers.setItemMeta(bannedPlayersMeta);
				banReason.setItemMeta(banReasonMeta);
				// Item meta from the renaming is what ItemInteract and RightClickPlayer check with
				// hasItemMeta, so these count as special items.
				p.getInventory().setItem(0, abilities);
				p.getInventory().setItem(1, bannedPlayers);
				p.getInventory().setItem(8, banReason);
			}
			p.setAllowFlight(true);
			// Integer.MAX_VALUE ticks makes the invisibility last indefinitely; the amplifier is
			// 100.
			p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 100));
		} else {
			// A banned player arriving here loses everything they carried.
			p.getInventory().clear();
		}
	}
}
