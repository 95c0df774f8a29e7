package tslat.econoboost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.earth2me.essentials.api.Economy;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandTest {

	@Test
	void helpShowsTheGeneralHelpOrOneCommandsHelp(@TempDir File dir) throws Exception {
		Console c = new Console(dir).start();
		c.type("join Hal", "op Hal");
		assertTrue(c.type("Hal /eboost").contains("Econoboost (Enabled) V1.0"));
		assertTrue(c.type("Hal /eboost help").contains("Available Commands: enable, disable, protect, revive"));
		String protect = c.type("Hal /eboost help protect");
		assertTrue(protect.contains("/eboost protect - Protect the currently held item"), protect);
		assertFalse(protect.contains("Available Commands"), protect);
		assertTrue(c.type("Hal /eboost help enable").contains("/eboost enable - Enable the plugin"));
		c.type("Hal /eboost disable");
		assertTrue(c.type("Hal /eboost").contains("Econoboost (Disabled)"));
	}

	@Test
	void switchesNeedAnOpAndTurnEachFeatureOffAndOn(@TempDir File dir) throws Exception {
		Console c = new Console(dir).config("PlayerDropsChance: 100").start();
		c.type("join Op", "op Op", "join Bo 1000", "hold Bo 1");
		assertTrue(c.type("Bo /eboost disable protect").contains("Bo: \u00A7cInsufficient Permissions"));
		String[] features = { "protect", "revive", "penalty", "mobdrops", "playerdrops" };
		for (String f : features) {
			c.type("Op /eboost disable " + f);
		}
		// With every feature off, protect and revive each print the line starting /eboost [help,
		// which is counted below by splitting on it, and Op's lethal 20-damage hit brings no
		// respawn cost and no drop.
		String off = c.type("Bo /eboost protect", "Bo /eboost revive", "hurt Bo 20 Op");
		assertEquals(2, off.split("Bo: /eboost \\[help").length - 1, off);
		assertFalse(off.contains("Respawn cost") || off.contains("was dropped"), off);
		for (String f : features) {
			c.type("Op /eboost enable " + f);
		}
		// The hand is refilled because the death above emptied it; item 1 costs 400 of Bo's 1000,
		// while a revival costs more than Bo has.
		String on = c.type("hold Bo 1", "Bo /eboost protect", "Bo /eboost revive", "hurt Bo 20 Op");
		assertTrue(on.contains("Protecting this item will cost") && on.contains("Insufficient funds. Revival costs"), on);
		assertTrue(on.contains("Respawn cost") && on.contains("Op: \u00A7a20.0 was dropped!"), on);
		// The hand is refilled again after enabling because the second death emptied it.
		assertTrue(c.type("Op /eboost disable", "Bo /eboost protect").contains("Bo: \u00A78Econoboost is disabled."));
		assertTrue(c.type("Op /eboost enable", "hold Bo 1", "Bo /eboost protect").contains("Protecting this item will cost"));
	}

	@Test
	void protectChargesTheHeldItemsPriceOnConfirm(@TempDir File dir) throws Exception {
		Console c = new Console(dir).start();
		c.type("join Pia 1500", "hold Pia 0");
		// With nothing pending, confirm only prints the /eboost [help line; an empty hand is
		// protected for free and leaves nothing to confirm either.
		assertTrue(c.type("Pia /eboost confirm").contains("Pia: /eboost [help"));
		assertTrue(c.type("Pia /eboost protect").contains("Your air will be protected free of charge!"));
		assertTrue(c.type("Pia /eboost confirm").contains("Pia: /eboost [help"));
		// Confirm comes while two of item 276 are held instead of the one requested, so nothing is
		// charged.
		c.type("hold Pia 276", "Pia /eboost protect", "hold Pia 276 2", "Pia /eboost confirm");
		assertEquals(1500, Economy.getMoney("Pia"));
		// Holding one again lets the same pending request through: 1500 - 1000 = 500.
		assertTrue(c.type("hold Pia 276", "Pia /eboost confirm").contains("Your item will be protected on next death"));
		assertEquals(500, Economy.getMoney("Pia"));
		assertTrue(c.type("inventory Pia").contains("Pia hand: 276:0 x1 [Protected on Death]"));
		assertTrue(c.type("Pia /eboost protect").contains("Insufficient funds. Protecting this item will cost 1000.0"));
	}

	@Test
	void revivalIsPaidOnceSavedAtDisableAndSavesFromOneLethalHit(@TempDir File dir) throws Exception {
		Console c = new Console(dir).start();
		// 3000 - 2000 = 1000, so a revival costs 2000 here.
		c.type("join Rex 3000", "Rex /eboost revive", "Rex /eboost confirm");
		assertEquals(1000, Economy.getMoney("Rex"));
		assertTrue(c.type("Rex /eboost revive").contains("You have already paid for your next revival"));
		c.server.stop();
		assertTrue(new String(java.nio.file.Files.readAllBytes(new File(c.folder, "players.yml").toPath()), "UTF-8").contains("- Rex"));
		c = new Console(dir).start();
		c.type("join Rex 1000");
		// The 25-damage hit would be lethal, but the revival saved at disable is spent on it;
		// since 4 more damage leaves Rex alive and 1 after that kills him, his health after
		// revival is above 4 and at most 5.
		String out = c.type("hurt Rex 25", "hurt Rex 4");
		assertTrue(out.contains("Rex: \u00A7aYou have been revived!") && !out.contains("died"), out);
		assertTrue(c.type("hurt Rex 1").contains("Rex died"));
		c.server.stop();
		assertFalse(new File(c.folder, "players.yml").exists());
	}
}
