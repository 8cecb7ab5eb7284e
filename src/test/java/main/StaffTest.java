/*
 * Tests the staff side. /purgatory takes an admin to the ban world with menu items, the Troll Menu
 * hands out only permitted tools, and the Banned Players menu teleports to a head. It also tests
 * what each troll tool does to banned players, when timed tools end and how hits and item pickup
 * are handled. Ticks are advanced by hand through the stub scheduler so that timed effects can be
 * checked tick by tick.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.LogRecord;
import java.util.stream.IntStream;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class StaffTest extends ServerTest {

	/**
	 * Filled in by staffWithBobAndCarl, for the tests that call it.
	 */
	private Player bob;
	private Player carl;

	@Test
	void purgatoryTakesAdminsToBanWorldWithTrollItems() throws Exception {
		enable();
		assertEquals(List.of("§cYou must be a player to execute this command!"), console("purgatory"));
		Player ann = server.join("Ann");
		server.dispatchCommand(ann, "purgatory");
		// Without purgatory.admin, Ann gets the configured refusal and stays in the first world.
		assertEquals(List.of(noPermission()), ann.messages);
		assertEquals("world", ann.getWorld().getName());

		Player staff = staff("purgatory.admin");
		assertEquals("purgatory", staff.getWorld().getName());
		assertEquals(64, staff.getLocation().getY());
		// Slots 0, 1 and 8 hold the abilities chest, the banned players item and the ban reason
		// tag.
		assertEquals(Material.CHEST, staff.getInventory().getItem(0).getType());
		assertTrue(staff.getInventory().getItem(0).getItemMeta().getDisplayName().endsWith("Abilities"));
		assertTrue(staff.getInventory().getItem(1).getItemMeta().getDisplayName().endsWith("BANNED PLAYERS"));
		assertTrue(staff.getInventory().getItem(8).getItemMeta().getDisplayName().endsWith("Why was this player banned?"));
		assertTrue(staff.getAllowFlight());
		assertEquals(PotionEffectType.INVISIBILITY, staff.getActivePotionEffects().iterator().next().getType());
		staff.teleport(server.worlds.get("world").getSpawnLocation());
		assertEquals(Material.NAME_TAG, staff.getInventory().getItem(8).getType());

		Player bob = server.join("Bob");
		bob.getInventory().setItem(3, new ItemStack(Material.DIAMOND));
		console("ban Bob griefing");
		// Banning an online player empties their inventory, so the diamond in slot 3 is gone.
		assertNull(bob.getInventory().getItem(3));
	}

	@Test
	void trollMenuHandsOutPermittedTools() throws Exception {
		enable();
		Player staff = staff("purgatory.admin", "purgatory.trolls.burn");
		// Interacting with slot 0 held opens the Troll Menu, and the click itself is cancelled.
		assertTrue(call(new PlayerInteractEvent(staff)).isCancelled());
		Inventory menu = staff.getOpenInventory();
		assertEquals("Troll Menu", menu.getName());
		// Burn, whose permission is held, is green, and clicking it puts flint and steel in hotbar
		// slot 4. LagStick is red without its permission, and clicking it leaves slot 4 as it was.
		assertEquals(17, IntStream.range(0, menu.getSize()).filter(slot -> menu.getItem(slot) != null).count());
		assertEquals(ChatColor.RED + "LagStick", menu.getItem(0).getItemMeta().getDisplayName());
		assertEquals(ChatColor.GREEN + "Burn", menu.getItem(1).getItemMeta().getDisplayName());
		assertTrue(call(new InventoryClickEvent(staff, menu, 1)).isCancelled());
		assertEquals(Material.FLINT_AND_STEEL, staff.getInventory().getItem(4).getType());
		assertTrue(call(new InventoryClickEvent(staff, menu, 0)).isCancelled());
		assertEquals(Material.FLINT_AND_STEEL, staff.getInventory().getItem(4).getType());
	}

	@Test
	void bannedPlayersMenuTeleportsToAHead() throws Exception {
		enable();
		Player bob = banned("Bob");
		// Moving Bob to y 70 keeps the later teleport apart from the spawn height of 64.
		bob.teleport(new Location(bob.getWorld(), 5, 70, 5));
		server.join("Ann");
		Player staff = staff("purgatory.admin");
		staff.getInventory().setHeldItemSlot(1);
		call(new PlayerInteractEvent(staff));
		Inventory menu = staff.getOpenInventory();
		assertEquals("Banned Players", menu.getName());
		// Ann is online but not banned, so only Bob's head fills a slot.
		assertEquals(1, IntStream.range(0, menu.getSize()).filter(slot -> menu.getItem(slot) != null).count());
		assertEquals(ChatColor.RED + "Bob", menu.getItem(0).getItemMeta().getDisplayName());
		assertEquals("Bob", ((SkullMeta) menu.getItem(0).getItemMeta()).getOwner());
		assertTrue(call(new InventoryClickEvent(staff, menu, 0)).isCancelled());
		// Clicking the head takes staff to Bob's height of 70.
		assertEquals(70, staff.getLocation().getY());

		// With Bob offline, clicking his head must not log anything, such as an unhandled
		// exception. The filter collects each record, and clearing it afterwards keeps it from
		// leaking into later tests.
		server.players.remove("Bob");
		List<LogRecord> logged = new ArrayList<LogRecord>();
		Bukkit.getLogger().setFilter(logged::add);
		call(new InventoryClickEvent(staff, menu, 0));
		Bukkit.getLogger().setFilter(null);
		assertEquals(List.of(), logged);
	}

	@Test
	void trollToolsLeaveTheirEffectInBanWorldOnly() throws Exception {
		Player staff = staffWithBobAndCarl();
		// Carl is banned and holds no troll permission, so his flint and steel sets no fire.
		use(carl, Material.FLINT_AND_STEEL, bob);
		assertEquals(0, bob.getFireTicks());
		// The name tag reports the ban reason, so the latest message ends with "griefing".
		use(staff, Material.NAME_TAG, bob);
		assertTrue(staff.messages.get(staff.messages.size() - 1).endsWith("griefing"));
		use(staff, Material.FLINT_AND_STEEL, bob);
		assertEquals(100, bob.getFireTicks());
		use(staff, Material.BRICK, bob);
		assertEquals(180, bob.getLocation().getYaw());
		use(staff, Material.GOLD_SPADE, bob);
		// The gold spade drops Bob from 64 to 59.
		assertEquals(59, bob.getLocation().getY());
		use(staff, Material.HOPPER, bob);
		assertEquals("20.0,20.0,20.0", bob.getVelocity().toString());
		use(staff, Material.SPONGE, bob);
		assertEquals("0.0,25.0,0.0", bob.getVelocity().toString());
		use(staff, Material.SPIDER_EYE, bob);
		use(staff, Material.SUGAR, bob);
		// Expected in the stub's form: poison for 10 ticks from the spider eye, speed for 100
		// ticks from the sugar.
		assertEquals("[POISON:10t-x2, SPEED:100t-x5]", bob.getActivePotionEffects().toString());
		use(staff, Material.WOOD_SPADE, bob);
		// The wood spade and then the diamond both land in Bob's slot 35, and the diamond leaves a
		// diamond block there.
		assertEquals(Material.WOOD_SPADE, bob.getInventory().getItem(35).getType());
		use(staff, Material.DIAMOND, bob);
		assertEquals(Material.DIAMOND_BLOCK, bob.getInventory().getItem(35).getType());
		use(staff, Material.TNT, bob);
		assertEquals(60, ((TNTPrimed) bob.getWorld().getEntities().get(0)).getFuseTicks());
		// The arrow is expected to swap Bob and Carl. Bob, at 0 59 0 after the mole spade, moves
		// to Carl's x of 5, and Carl drops to y 59.
		use(staff, Material.ARROW, bob);
		assertEquals(5, bob.getLocation().getX());
		assertEquals(59, carl.getLocation().getY());

		staff.teleport(server.worlds.get("world").getSpawnLocation());
		use(staff, Material.TNT, bob);
		// Outside the ban world TNT spawns nothing, so only the earlier primed TNT remains.
		assertEquals(1, bob.getWorld().getEntities().size());
	}

	@Test
	void timedTrollToolsEnd() throws Exception {
		Player staff = staffWithBobAndCarl();
		// Starting from slot 7 makes the wrap-around visible: the held slot moves 7, 8, 0, one
		// step per tick.
		bob.getInventory().setHeldItemSlot(7);
		use(staff, Material.STICK, carl);
		use(staff, Material.LAVA_BUCKET, carl);
		use(staff, Material.BLAZE_ROD, bob);
		use(staff, Material.WEB, bob);
		use(staff, Material.GOLD_NUGGET, bob);
		Bukkit.getScheduler().tick(1);
		assertEquals(8, bob.getInventory().getHeldItemSlot());
		Bukkit.getScheduler().tick(1);
		assertEquals(0, bob.getInventory().getHeldItemSlot());
		// After 59 ticks the web under Bob and the lava under Carl are still there, and at tick 60
		// both are gone.
		Bukkit.getScheduler().tick(57);
		assertEquals(Material.WEB, bob.getLocation().getBlock().getType());
		assertEquals(Material.LAVA, carl.getLocation().getBlock().getType());
		Bukkit.getScheduler().tick(1);
		assertEquals(Material.AIR, bob.getLocation().getBlock().getType());
		assertEquals(Material.AIR, carl.getLocation().getBlock().getType());
		// At tick 99 Carl is still lagged and Bob cannot pick items up, and at tick 100 both
		// effects end.
		Bukkit.getScheduler().tick(39);
		assertTrue(main.lag.contains(carl));
		assertTrue(call(new PlayerPickupItemEvent(bob)).isCancelled());
		Bukkit.getScheduler().tick(1);
		assertFalse(main.lag.contains(carl));
		assertFalse(call(new PlayerPickupItemEvent(bob)).isCancelled());
		// From tick 100 the held slot no longer changes, which shows the scrambling has stopped by
		// then.
		int slot = bob.getInventory().getHeldItemSlot();
		Bukkit.getScheduler().tick(3);
		assertEquals(slot, bob.getInventory().getHeldItemSlot());
	}

	@Test
	void hitsAndItemsInBanWorld() throws Exception {
		enable();
		Player bob = banned("Bob");
		Player staff = staff("purgatory.admin", "purgatory.trolls.thwacker");
		staff.getInventory().setHeldItemSlot(4);
		// Slot 4 is empty, so the hit is cancelled. Bob's shears in slot 0 don't help him either,
		// while staff holding shears land the hit with 0 damage.
		assertTrue(call(new EntityDamageByEntityEvent(staff, bob, 1)).isCancelled());
		bob.getInventory().setItem(0, tool(Material.SHEARS));
		assertTrue(call(new EntityDamageByEntityEvent(bob, staff, 1)).isCancelled());
		staff.getInventory().setItem(4, tool(Material.SHEARS));
		EntityDamageByEntityEvent thwack = call(new EntityDamageByEntityEvent(staff, bob, 1));
		assertFalse(thwack.isCancelled());
		assertEquals(0, thwack.getDamage());
		// In the ban world staff can neither pick up nor drop items, but Bob can pick up.
		assertTrue(call(new PlayerPickupItemEvent(staff)).isCancelled());
		assertTrue(call(new PlayerDropItemEvent(staff)).isCancelled());
		assertFalse(call(new PlayerPickupItemEvent(bob)).isCancelled());

		staff.getInventory().setItem(4, null);
		staff.teleport(server.worlds.get("world").getSpawnLocation());
		bob.teleport(server.worlds.get("world").getSpawnLocation());
		// In the first world and without shears, hits and pickups go through.
		assertFalse(call(new EntityDamageByEntityEvent(staff, bob, 1)).isCancelled());
		assertFalse(call(new PlayerPickupItemEvent(staff)).isCancelled());
	}

	/** Bob and Carl banned in the ban world, Carl five blocks away, and a staff member there who may use every tool. */
	private Player staffWithBobAndCarl() throws Exception {
		// Carl stands at 5 64 5. The staff member holds purgatory.admin plus
		// purgatory.trolls.<name> for each of the 16 names below.
		enable();
		bob = banned("Bob");
		carl = banned("Carl");
		carl.teleport(new Location(carl.getWorld(), 5, 64, 5));
		List<String> permissions = new ArrayList<String>(List.of("purgatory.admin"));
		for (String tool : "lagstick burn flip web storm mole infection speed bouncy scrambler freeshovel tnt magma thief swap rich".split(" ")) {
			permissions.add("purgatory.trolls." + tool);
		}
		return staff(permissions.toArray(new String[0]));
	}

	/** Right-clicks the target holding that tool. */
	private void use(Player staff, Material type, Player target) {
		// The tool goes into the held slot, so the interact event sees it in hand.
		staff.getInventory().setItem(staff.getInventory().getHeldItemSlot(), tool(type));
		call(new PlayerInteractEntityEvent(staff, target));
	}
}
