/*
 * Runs the compiled MobFall plug-in on the stub server from org.bukkit, each test in a fresh
 * temporary folder where enabling the plug-in writes config.yml and mobs.yml. Tests drive it in
 * two ways. run sends a command line as a sender holding given permissions and returns the
 * replies. server.fall fires a fall and returns the damage left after the plug-in's listener, or
 * null when the fall is cancelled. mobs() rereads mobs.yml to check what the commands saved, while
 * edit writes that file directly and then needs a reload before the plug-in sees the change.
 */
package com.brinolia.mobfall;

import static org.bukkit.entity.EntityType.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Loads the built plug-in on the stand-in server, in a folder of its own
public class MobFallTest {

	/**
	 * The one reply expected for every malformed line, compared after colours and prefix are
	 * stripped.
	 */
	static final String ERROR = "Unknown command or wrong arguments. Type /mf help.";

	/**
	 * JUnit makes a new folder per test, so every test starts from the plug-in's default files.
	 */
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	Server server;
	File mobsFile;

	@Before
	public void start() throws Exception {
		// Constructing a Server also makes it the one Bukkit.getServer returns.
		server = new Server(tmp.getRoot());
		// Reads plugin.yml and classes from the build output, so the main classes must be compiled
		// first; loading also enables the plug-in.
		server.load(new File("target/classes"));
		mobsFile = new File(tmp.getRoot(), "plugins/MobFall/mobs.yml");
	}

	// The messages sent, without colour codes or prefix
	String run(String permissions, String line) {
		// Replies are joined with newlines; "§aReloaded." loses the section sign and the character
		// after it, giving "Reloaded.", and the "[MobFall] " prefix is dropped.
		return String.join("\n", server.run(permissions, line)).replaceAll("§.", "").replace("[MobFall] ", "");
	}

	/**
	 * Reads the file afresh on each call, so assertions see what the plug-in last saved.
	 */
	FileConfiguration mobs() throws Exception {
		FileConfiguration mobs = new YamlConfiguration();
		mobs.load(mobsFile);
		return mobs;
	}

	// Edits mobs.yml by hand, then reloads
	void edit(String path, Object value) throws Exception {
		FileConfiguration mobs = mobs();
		mobs.set(path, value);
		mobs.save(mobsFile);
		// The reload is what makes the plug-in read the hand edit; without it later falls would
		// use the old values.
		assertEquals("Reloaded.", run("mobfall.reload", "mf reload"));
	}

	@Test
	public void enablingWritesBothFilesAndKeepsOnesThere() throws Exception {
		assertTrue(new File(tmp.getRoot(), "plugins/MobFall/config.yml").exists());
		// The default mobs.yml is expected to enable COW and height group 10.
		assertTrue(mobs().getBoolean("COW.toggle") && mobs().getBoolean("PLAYER.10"));
		// Overwrites mobs.yml, then enables the plug-in again on a second server over the same
		// folder; the unchanged text shows that the default is not copied over an existing file.
		Files.writeString(mobsFile.toPath(), "COW: {toggle: false}\n");
		new Server(tmp.getRoot()).load(new File("target/classes"));
		assertEquals("COW: {toggle: false}\n", Files.readString(mobsFile.toPath()));
	}

	@Test
	public void helpSendsTheHelpLines() {
		String help = run("mobfall.user", "mf");
		assertTrue(help.contains("/mf toggle <mob>") && help.contains("/mf reload"));
		// Both labels, with and without the help word, must give identical output.
		assertEquals(help, run("mobfall.user", "mobfall help"));
	}

	@Test
	public void toggleTurnsAMobOffAndOn() throws Exception {
		// The lower-case name still finds COW, and since COW starts on, the first toggle turns it
		// off.
		assertEquals("Fall scaling for COW is off.", run("mobfall.toggle", "mf toggle cow"));
		assertFalse(mobs().getBoolean("COW.toggle"));
		assertEquals("Fall scaling for COW is on.", run("mobfall.toggle", "mf t COW"));
		assertTrue(mobs().getBoolean("COW.toggle"));
	}

	@Test
	public void setStoresTheDistanceThatTheNextFallUses() throws Exception {
		assertEquals("COW now dies from a fall of 12 blocks.", run("mobfall.change", "mf set cow 12"));
		assertEquals(12, mobs().getDouble("COW.distance"), 0);
		// A 6-block fall against the new distance of 12 with max health 10 gives 6 / 12 * 10 = 5,
		// where the vanilla damage passed in is ceil(6 - 3) = 3.
		assertEquals(5, server.fall(COW, 6, 10, "-", null), 0);
	}

	@Test
	public void customFlipsIgnoreCustom() throws Exception {
		assertEquals("Named ZOMBIE mobs now take vanilla fall damage.", run("mobfall.custom", "mf custom zombie"));
		assertTrue(mobs().getBoolean("ZOMBIE.ignoreCustom"));
		assertEquals("Named ZOMBIE mobs now take scaled fall damage.", run("mobfall.custom", "mf c zombie"));
		assertFalse(mobs().getBoolean("ZOMBIE.ignoreCustom"));
	}

	@Test
	public void addAddsAnEnabledGroup() throws Exception {
		assertEquals("Added height group 5.", run("mobfall.addheight", "mf add 5"));
		assertTrue(mobs().getBoolean("PLAYER.5"));
	}

	@Test
	public void removeDeletesAGroup() throws Exception {
		assertEquals("Removed height group 10.", run("mobfall.remheight", "mf remove 10"));
		// The group key is gone, not just set to false.
		assertFalse(mobs().contains("PLAYER.10"));
	}

	@Test
	public void playerDisablesAndEnablesAGroup() throws Exception {
		assertEquals("Height group 10 is off.", run("mobfall.toggleplayer", "mf player 10"));
		assertFalse(mobs().getBoolean("PLAYER.10"));
		assertEquals("Height group 10 is on.", run("mobfall.toggleplayer", "mf p 10"));
		assertTrue(mobs().getBoolean("PLAYER.10"));
	}

	@Test
	public void reloadReadsAHandEditAndLeavesOneListener() throws Exception {
		edit("COW.distance", 5);
		// With distance 5, a 4-block fall on max health 10 gives 4 / 5 * 10 = 8; one handler left
		// shows the reload did not register the listener twice.
		assertEquals(8, server.fall(COW, 4, 10, "-", null), 0);
		assertEquals(1, server.getPluginManager().handlers.size());
	}

	@Test
	public void aPlayerDiesAtTheHighestGroupHeld() throws Exception {
		// Group 10 on max health 20: a 5-block fall gives 5 / 10 * 20 = 10, 11 blocks would give
		// 22 but is held to 20, and holding 10 and 20 gives 15 / 20 * 20 = 15.
		assertEquals(10, server.fall(PLAYER, 5, 20, "mobfall.height.10", null), 0);
		assertEquals(20, server.fall(PLAYER, 11, 20, "mobfall.height.10", null), 0);
		assertEquals(15, server.fall(PLAYER, 15, 20, "mobfall.height.10,mobfall.height.20", null), 0);
	}

	@Test
	public void aMobDiesAtItsDistance() throws Exception {
		// 10 blocks giving 5 on max health 10 fits a distance of 20; 25 blocks would give 12.5 but
		// is held to the max health, as LLAMA is held to 30.
		assertEquals(5, server.fall(COW, 10, 10, "-", null), 0);
		assertEquals(10, server.fall(COW, 25, 10, "-", null), 0);
		assertEquals(30, server.fall(LLAMA, 25, 30, "-", null), 0);
	}

	@Test
	public void withoutPermissionNothingChanges() throws Exception {
		String before = Files.readString(mobsFile.toPath());
		for(String line : new String[]{"mf", "mf toggle cow", "mf set cow 5", "mf custom cow", "mf add 5", "mf remove 10", "mf player 10", "mf reload"}) {
			// Null permissions in the other tests mean all are held, while "-" here means none, so
			// even bare help is refused.
			assertEquals("You do not have permission to do that.", run("-", line));
		}
		// Comparing the file text before and after proves that no refused command wrote to it.
		assertEquals(before, Files.readString(mobsFile.toPath()));
	}

	@Test
	public void wrongArgumentsAnswerError() throws Exception {
		String before = Files.readString(mobsFile.toPath());
		for(String line : new String[]{"mf toggle", "mf set cow", "mf set cow ten", "mf custom", "mf add", "mf add five", "mf remove", "mf player 10 x", "mf help extra", "mf fly"}) {
			// Every permission is held, so each reply is about the arguments: missing ones, a
			// non-number, an extra word, or an unknown subcommand.
			assertEquals(ERROR, run(null, line));
		}
		assertEquals(before, Files.readString(mobsFile.toPath()));
	}

	@Test
	public void unknownMobsAndGroupsAreRefused() throws Exception {
		String before = Files.readString(mobsFile.toPath());
		for(String line : new String[]{"mf toggle dragon", "mf set dragon 5", "mf custom dragon"}) {
			assertEquals("That mob is not in mobs.yml.", run(null, line));
		}
		assertEquals("That height group already exists.", run(null, "mf add 10"));
		assertEquals("That height group does not exist.", run(null, "mf remove 7"));
		assertEquals("That height group does not exist.", run(null, "mf player 7"));
		assertEquals(before, Files.readString(mobsFile.toPath()));
	}

	@Test
	public void playerGroupRules() throws Exception {
		// Holding only group 0, the fall is cancelled outright.
		assertNull(server.fall(PLAYER, 30, 20, "mobfall.height.0", null));
		run(null, "mf player 20");
		// With group 20 off, only group 10 counts: 15 / 10 * 20 = 30, held to 20.
		assertEquals(20, server.fall(PLAYER, 15, 20, "mobfall.height.10,mobfall.height.20", null), 0);
		run(null, "mf player 0");
		// After toggling group 0, the 8-block fall keeps the vanilla ceil(8 - 3) = 5.
		assertEquals(5, server.fall(PLAYER, 8, 20, "mobfall.height.0", null), 0);
	}

	@Test
	public void mobRules() throws Exception {
		run(null, "mf custom zombie");
		// The named zombie keeps vanilla ceil(5 - 3) = 2, while the unnamed one is scaled to 5 /
		// 20 * 20 = 5.
		assertEquals(2, server.fall(ZOMBIE, 5, 20, "-", "Bob"), 0);
		assertEquals(5, server.fall(ZOMBIE, 5, 20, "-", null), 0);
		run(null, "mf set zombie -1");
		// After distance -1, the named zombie's fall is cancelled.
		assertNull(server.fall(ZOMBIE, 5, 20, "-", "Bob"));
		run(null, "mf toggle cow");
		// COW toggled off keeps vanilla ceil(15 - 3) = 12.
		assertEquals(12, server.fall(COW, 15, 10, "-", null), 0);
		edit("PIG.distance", "far");
		// A distance that is not a number also leaves the vanilla 12.
		assertEquals(12, server.fall(PIG, 15, 10, "-", null), 0);
	}

	@Test
	public void aLimitOfZeroKillsWithoutNaN() throws Exception {
		// A 0-block fall must come out as the full max health 20, not as NaN from 0 / 0.
		assertEquals(20, server.fall(PLAYER, 0, 20, "-", null), 0);
		run(null, "mf set cow 0");
		assertEquals(10, server.fall(COW, 0, 10, "-", null), 0);
	}
}
