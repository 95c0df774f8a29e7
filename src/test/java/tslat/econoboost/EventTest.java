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
}
