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
		 String name = p.getName();
		 if (Main.getInstance().getSpecialConfig().getBoolean(name + ".banned")) {
			 BanCommand.sendToPurgatory(p);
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
			p.getInventory().clear();
			if (Main.getInstance().getConfig().getBoolean("use-troll-system")) {
				ItemStack a = new ItemStack(Material.CHEST);
				ItemStack b = new ItemStack(Material.ENDER_CHEST);
				ItemStack c = new ItemStack(Material.NAME_TAG);
				ItemMeta am = a.getItemMeta();
				ItemMeta bm = b.getItemMeta();
				ItemMeta cm = c.getItemMeta();
				am.setDisplayName(ChatColor.BLUE + "Abilities");
				bm.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "BANNED PLAYERS");
				cm.setDisplayName(ChatColor.GREEN + "Why was this player banned?");
				a.setItemMeta(am);
				b.setItemMeta(bm);
				c.setItemMeta(cm);
				p.getInventory().setItem(0, a);
				p.getInventory().setItem(1, b);
				p.getInventory().setItem(8, c);
			}
			p.setAllowFlight(true);
			p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 100));
		} else {
			p.getInventory().clear();
		}
	}
}
