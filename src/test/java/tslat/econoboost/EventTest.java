package tslat.econoboost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.earth2me.essentials.api.Economy;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EventTest {

	@Test
	void mobKillsDropTheMobsAmountOutsideBlockedWorldsAndSpawners(@TempDir File dir) throws Exception {
		Console c = new Console(dir).config("MobDropsChance: 100", "BlockedWorlds: [nether]").file("mobConfig.yml", "creeper: [100, 100]").start();
		c.type("join Mo", "join Ned 0 nether");
		assertTrue(c.type("kill Mo ZOMBIE").contains("Mo: \u00A7a50.0 was dropped!"));
		assertTrue(c.type("kill Mo CREEPER").contains("Mo: \u00A7a100.0 was dropped!"));
		// Mo's 150 is the zombie's 50 plus the creeper's fixed 100; the spawner zombie and the
		// kill in the blocked nether world print nothing.
		assertEquals("", c.type("kill Mo ZOMBIE spawner", "kill Ned ZOMBIE"));
		assertEquals(150, Economy.getMoney("Mo"));
		assertEquals(0, Economy.getMoney("Ned"));
	}

	@Test
	void mobDropsSwitchStopsAndRestartsDrops(@TempDir File dir) throws Exception {
		Console c = new Console(dir).config("MobDropsChance: 100").start();
		c.type("join Mia", "op Mia");
		assertFalse(c.type("Mia /eboost disable mobdrops", "kill Mia SKELETON").contains("was dropped!"));
		assertTrue(c.type("Mia /eboost enable mobdrops", "kill Mia SKELETON").contains("was dropped!"));
	}

	@Test
	void aChanceOfZeroNeverPays(@TempDir File dir) throws Exception {
		Console c = new Console(dir).config("MobDropsChance: 0", "PlayerDropsChance: 0").start();
		c.type("join Mo", "join Ned");
		// Each round kills a mob and kills Ned, and Mo must still be at 0 after all 500.
		for (int i = 0; i < 500; i++) {
			c.type("kill Mo SKELETON", "hurt Ned 20 Mo");
		}
		assertEquals(0, Economy.getMoney("Mo"));
	}

	@Test
	void protectedItemComesBackAfterAPlayerKillAndThePercentagePenaltyIsTaken(@TempDir File dir) throws Exception {
		Console c = new Console(dir).start();
		c.type("join Dee 2000", "join Kai", "hold Dee 276", "Dee /eboost protect", "Dee /eboost confirm");
		String out = c.type("hurt Dee 20 Kai");
		assertFalse(out.contains("Dee dropped"), out);
		// Protection cost 1000, leaving 1000 at death; 75.00 is 7.5% of that, so 2000 - 1000 - 75
		// = 925, and the item comes back in the inventory, not the hand.
		assertTrue(out.contains("Dee: \u00A7cRespawn cost: 75.00"), out);
		assertTrue(c.type("inventory Dee").contains("Dee inventory: [276:0 x1]"));
		assertEquals(925, Economy.getMoney("Dee"));
	}

	@Test
	void pvpBypassKeepsProtectedItemsInTheDropsAndFlatPenaltiesStopAtZero(@TempDir File dir) throws Exception {
		Console c = new Console(dir).config("PvpBypass: true", "PlayerDropsChance: 100", "RespawnCostPercentage: false", "RespawnCostAmount: 600").start();
		c.type("join Dee 2000", "join Kai", "hold Dee 276", "Dee /eboost protect", "Dee /eboost confirm");
		String out = c.type("hurt Dee 20 Kai");
		assertTrue(out.contains("Kai: \u00A7a20.0 was dropped!"), out);
		assertTrue(out.contains("Dee dropped 276:0 x1 [Protected on Death]"), out);
		assertFalse(out.contains("Respawn cost"), out);
		// A hurt line with no attacker clears the killer, so this death is not PvP and costs the
		// flat 600; the next 600 exceeds what is left, and the balance stops at 0.
		assertTrue(c.type("hurt Dee 20").contains("Respawn cost: 600.00"));
		c.type("hurt Dee 20");
		assertEquals(0, Economy.getMoney("Dee"));
	}
}
