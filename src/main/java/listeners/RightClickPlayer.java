/*
 * Runs the troll tools used on another player in the ban world. The world is checked only for the
 * clicker. The held item's type picks the effect, and only special items with meta count. Except
 * for the name tag, each tool also needs its own purgatory.trolls permission. Timed effects add
 * the target to a shared list (Main's lag and scramble lists, or ItemPickup.thief), or change a
 * block, and a scheduled sync task undoes the change later. At 20 ticks per second, 100 ticks is
 * five seconds.
 */
package listeners;

import main.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class RightClickPlayer implements Listener {

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onRightClick(PlayerInteractEntityEvent e) {
		if (e.getRightClicked() instanceof Player) {
			Player p = e.getPlayer();
			final Player ep = (Player) e.getRightClicked();
			ItemStack i = p.getItemInHand();
			if (!p.getWorld().getName().equals(Main.getInstance().getConfig().getString("ban-world"))) {
				return;
			}
			// Reading the reason needs no permission, only the named name tag.
			if (i.getType().equals(Material.NAME_TAG) && i.hasItemMeta()) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cBan Reason: &7" + Main.getInstance().getSpecialConfig().getString(ep.getName() + ".ban-reason")));
			} else if (i.getType().equals(Material.STICK) && i.hasItemMeta() && p.hasPermission("purgatory.trolls.lagstick")) {
				// The target stays in Main's lag list for 100 ticks, then the scheduled task
				// removes them.
				Main.getInstance().lag.add(ep);
				Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {

					@Override
					public void run() {
						Main.getInstance().lag.remove(ep);
					}
					
				}, 100L);
			} else if (i.getType().equals(Material.FLINT_AND_STEEL) && i.hasItemMeta() && p.hasPermission("purgatory.trolls.burn")) {
				ep.setFireTicks(100);
			} else if (i.getType().equals(Material.BRICK) && i.hasItemMeta() && p.hasPermission("purgatory.trolls.flip")) {
				Location l = ep.getLocation();
				// Adding 180 degrees of yaw turns the target to face the opposite way; the
				// teleport keeps their position.
				l.setYaw(l.getYaw()+180);
				ep.teleport(l);
			} else if (i.getType().equals(Material.WEB) && i.hasItemMeta() && p.hasPermission("purgatory.trolls.web")) {
				// The original material is captured before the overwrite, so the task can restore
				// it after 60 ticks. Whatever is in that block at that moment is replaced.
				final Material wm = ep.getLocation().getBlock().getType();
				final Block wb = ep.getLocation().getBlock();
				wb.setType(Material.WEB);
				Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
					@Override
					public void run() {
						wb.setType(wm);
					}
				}, 60L);
			} else if (i.getType().equals(Material.HOPPER) && i.hasItemMeta() && p.hasPermission("purgatory.trolls.storm")) {
				ep.setVelocity(new Vector(20, 20, 20));
			} else if (i.getType().equals(Material.GOLD_SPADE) && i.hasItemMeta() && p.hasPermission("purgatory.trolls.mole")) {
				Location l = ep.getLocation();
				// This moves the target 5 blocks straight down from where they stand.
				l.setY(l.getY()-5);
				ep.teleport(l);
			} else if (i.getType().equals(Material.SPIDER_EYE) && i.hasItemMeta() && p.hasPermission("purgatory.trolls.infection")) {
				// Poison for 10 ticks at amplifier 2, which is level III.
				ep.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 10, 2));
			} else if (i.getType().equals(Material.SUGAR) && i.hasItemMeta() && p.hasPermission("purgatory.trolls.speed")) {
				// Speed for 100 ticks at amplifier 5.
				ep.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 5));
			} else if (i.getType().equals(Material.SPONGE) && i.hasItemMeta() && p.hasPermission("purgatory.trolls.bouncy")) {
				ep.setVelocity(new Vector(0, 25, 0));
			} else if (i.getType().equals(Material.BLAZE_ROD) && i.hasItemMeta() && p.hasPermission("purgatory.trolls.scrambler")) {
				Main.getInstance().scramble.add(ep);
				Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
					@Override
					public void run() {
						Main.getInstance().scramble.remove(ep);
					}
				},100L);
			} else if (i.getType().equals(Material.WOOD_SPADE) && i.hasItemMeta() && p.hasPermission("purgatory.trolls.freeshovel")) {
				// addItem runs 36 times with one spade each; any spades that don't fit are dropped
				// from the add, because its leftovers are ignored.
				for (int slot = 0; slot < 36; slot++) {
					ItemStack spade = new ItemStack(Material.WOOD_SPADE);
					ep.getInventory().addItem(spade);
				}
			} else if (i.getType().equals(Material.TNT) && i.hasItemMeta() && p.hasPermission("purgatory.trolls.tnt")) {
				// The TNT spawns in the clicker's world at the target's position, with a 60-tick
				// fuse.
				TNTPrimed tnt = p.getWorld().spawn(ep.getLocation(), TNTPrimed.class);
				tnt.setFuseTicks(60);
			} else if (i.getType().equals(Material.LAVA_BUCKET) && i.hasItemMeta() && p.hasPermission("purgatory.trolls.magma")) {
				final Material wm = ep.getLocation().getBlock().getType();
				final Block wb = ep.getLocation().getBlock();
				wb.setType(Material.LAVA);
				Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
					@Override
					public void run() {
						wb.setType(wm);
					}
				}, 60L);
			} else if (i.getType().equals(Material.GOLD_NUGGET) && i.hasItemMeta() && p.hasPermission("purgatory.trolls.thief")) {
				ItemPickup.thief.add(ep);
				Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
					@Override
					public void run() {
						ItemPickup.thief.remove(ep);
					}
				},100L);
			} else if (i.getType().equals(Material.ARROW) && i.hasItemMeta() && p.hasPermission("purgatory.trolls.swap")) {
				// Swaps the target with each other banned online player in turn. For example, with
				// target T and banned players A and B, T first trades places with A and then with
				// B. A ends at T's start, B at A's start, and T at B's start.
				for (Player op : Bukkit.getOnlinePlayers()) {
					if (Main.getInstance().getSpecialConfig().getBoolean(op.getName() + ".banned") && op.getName() != ep.getName()) {
						Location opLocation = op.getLocation();
						op.teleport(ep.getLocation());
						ep.teleport(opLocation);
					}
				}
			} else if (i.getType().equals(Material.DIAMOND) && i.hasItemMeta() && p.hasPermission("purgatory.trolls.rich")) {
				// Overwrites slots 0 to 35, the whole main inventory, with diamond blocks,
				// replacing whatever was there.
				for (int slot = 0; slot < 36; slot++) {
					ItemStack rich = new ItemStack(Material.DIAMOND_BLOCK);
					ep.getInventory().setItem(slot, rich);
				}
			}
		}
	}
}
