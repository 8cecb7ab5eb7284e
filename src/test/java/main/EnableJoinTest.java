/*
 * Tests enabling, first joins and disabling. It checks which files are created, when an outdated
 * config is replaced, when banned.yml is written, that an unreadable banned.yml is left alone, and
 * who is told about updates.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class EnableJoinTest extends ServerTest {

	@Test
	void enableCreatesFilesAndRegistersBan() throws Exception {
		enable();
		assertTrue(new File(plugins, "Purgatory/config.yml").isFile());
		assertTrue(new File(plugins, "Purgatory/banned.yml").isFile());
		assertEquals(List.of("§cUsage: /ban (player) (reason)"), console("ban"));
	}

	@Test
	void outdatedConfigIsReplacedByDefault() throws Exception {
		// A config-version of 0.1 counts as outdated, so the whole file is replaced and ban-world
		// reverts along with the version.
		enable("config-version", "0.1", "ban-world", "elsewhere");
		assertEquals("1.0", main.getConfig().getString("config-version"));
		assertEquals("purgatory", main.getConfig().getString("ban-world"));
	}

	@Test
	void firstJoinIsRecordedAndSavedOnDisable() throws Exception {
		enable();
		server.join("Bob");
		// A first join is recorded in memory only, and disabling the plugin is what writes it to
		// banned.yml.
		assertEquals(false, main.getSpecialConfig().get("Bob.banned"));
		server.getPluginManager().disablePlugin(main);
		assertEquals(false, bannedOnDisk().get("Bob.banned"));
	}

	@Test
	void unreadableBannedFileIsNotOverwritten() throws Exception {
		File banned = new File(plugins, "Purgatory/banned.yml");
		banned.getParentFile().mkdirs();
		// The indentation of the third line and the unclosed bracket make this invalid YAML. After
		// a ban and a disable, the file must still hold exactly these bytes.
		Files.writeString(banned.toPath(), "Bob:\n  banned: true\n Carl: [\n");
		enable();
		console("ban Dan cheating");
		server.getPluginManager().disablePlugin(main);
		assertEquals("Bob:\n  banned: true\n Carl: [\n", Files.readString(banned.toPath()));
	}

	@Test
	void adminIsToldLatestVersionAfterFailedCheck() throws Exception {
		enable();
		Player admin = server.join("Staff", "purgatory.admin");
		// Only a holder of purgatory.admin gets the version notice, and Bob gets nothing.
		assertEquals(List.of("§8[§cPurgatory§8] §aYou are using the latest version!"), admin.messages);
		assertEquals(List.of(), server.join("Bob").messages);
	}

	@Test
	void noUpdateNoticeWithCheckOff() throws Exception {
		enable("check-for-updates", false);
		assertEquals(List.of(), server.join("Staff", "purgatory.admin").messages);
	}
}
