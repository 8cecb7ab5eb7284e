package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.Test;

class BanTest extends ServerTest {

	@Test
	void banRefusesMissingArgumentsAndPermission() throws Exception {
		enable();
		// console returns the console's whole message list, which keeps growing, so the usage line
		// from "ban" is at index 0 and the missing-reason reply to "ban Bob" is at index 1.
		assertEquals("§cUsage: /ban (player) (reason)", console("ban").get(0));
		assertEquals("§cPlease specify a reason!", console("ban Bob").get(1));
		// Ann holds only purgatory.unban, so the ban is refused and Bob.banned stays unset, which
		// reads as false.
		Player ann = server.join("Ann", "purgatory.unban");
		server.dispatchCommand(ann, "ban Bob griefing");
		assertEquals(List.of(noPermission()), ann.messages);
		assertFalse(main.getSpecialConfig().getBoolean("Bob.banned"));
	}

	@Test
	void banOfOfflinePlayerIsRecordedOnDisk() throws Exception {
		enable();
		console("ban Bob griefing at spawn");
		// bannedOnDisk reads banned.yml afresh, so these checks pass only if the ban is saved at
		// once.
		assertEquals(true, bannedOnDisk().get("Bob.banned"));
		assertEquals("griefing at spawn", bannedOnDisk().get("Bob.ban-reason"));
		assertEquals(0, bannedOnDisk().get("Bob.progress"));
		// The first entry is left from the ban above, and the second ban of Bob is refused.
		assertEquals(List.of("§cBanned player Bob.", "§cThat player is already banned!"), console("ban Bob again"));
	}

	@Test
	void banSendsOnlinePlayerToBanWorld() throws Exception {
		enable();
		Player bob = banned("Bob");
		assertEquals("purgatory", bob.getWorld().getName());
		// A y of 64 is the stub world's spawn height.
		assertEquals(64, bob.getLocation().getY());
		// With use-multiverse on, the move is expected to go through mvtp, which the stub server
		// confirms on the console.
		main.getConfig().set("use-multiverse", true);
		Player ann = banned("Ann");
		assertEquals("purgatory", ann.getWorld().getName());
		assertTrue(server.getConsoleSender().messages.contains("Teleported Ann to purgatory"));
	}

	@Test
	void bungeeModeSendsConnectAndReadiesStaffJoiningBanWorld() throws Exception {
		// Making "world" the ban world means anyone joining is treated as entering it, so staff
		// receive the chest and flight even though Bob stays in "world".
		enable("bungee-mode", true, "purgatory-server", "jail", "ban-world", "world");
		Player bob = banned("Bob");
		assertEquals(List.of("BungeeCord Connect jail"), bob.pluginMessages);
		assertEquals("world", bob.getWorld().getName());
		Player staff = server.join("Staff");
		assertEquals(Material.CHEST, staff.getInventory().getItem(0).getType());
		assertTrue(staff.getAllowFlight());
	}

	@Test
	void unbanLetsOnlyBannedPlayersOut() throws Exception {
		enable();
		assertEquals(List.of("§cThat player is not banned."), console("unban Bob sorry"));
		console("ban Bob griefing");
		// Progress is set in memory only, and the unban must reset it to 0 on disk.
		main.getSpecialConfig().set("Bob.progress", 3);
		console("unban Bob said sorry");
		assertEquals(false, bannedOnDisk().get("Bob.banned"));
		assertEquals(0, bannedOnDisk().get("Bob.progress"));
	}

	@Test
	void bannedPlayerWhoJoinsIsSentToBanWorld() throws Exception {
		enable();
		console("ban Bob griefing");
		assertEquals("purgatory", server.join("Bob").getWorld().getName());
	}

	@Test
	void statShowsOnlyBannedPlayersProgress() throws Exception {
		enable();
		// The console is refused first. Bob's first /stat, sent before his ban, gets "No stats to
		// show!", and the second reports his progress of 3.
		assertEquals(List.of("§cYou must be a player to execute this command!"), console("stat"));
		Player bob = server.join("Bob");
		server.dispatchCommand(bob, "stat");
		console("ban Bob griefing");
		main.getSpecialConfig().set("Bob.progress", 3);
		server.dispatchCommand(bob, "stat");
		assertEquals(List.of("§cNo stats to show!", "§bSTONE §7mined: 3"), bob.messages);
	}

	@Test
	void miningTheBlockEarnsUnban() throws Exception {
		// With a target of 2, Bob's diamond block and Ann's stone don't count (Ann is not banned).
		// Bob's first stone gives 1, and his second reaches 2, which unbans him and resets
		// progress to 0.
		enable("amount-to-be-mined", 2);
		Player bob = banned("Bob");
		Player ann = server.join("Ann");
		mine(bob, Material.DIAMOND_BLOCK);
		mine(ann, Material.STONE);
		mine(bob, Material.STONE);
		assertEquals(1, main.getSpecialConfig().getInt("Bob.progress"));
		assertEquals(0, main.getSpecialConfig().getInt("Ann.progress"));
		mine(bob, Material.STONE);
		assertEquals(false, bannedOnDisk().get("Bob.banned"));
		assertEquals(0, bannedOnDisk().get("Bob.progress"));
	}

	/**
	 * Turns the block at the player's feet into that material and fires its break event.
	 */
	private void mine(Player p, Material type) {
		Block block = p.getLocation().getBlock();
		block.setType(type);
		call(new BlockBreakEvent(block, p));
	}
}
