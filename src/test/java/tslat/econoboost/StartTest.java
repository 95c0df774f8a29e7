/*
 * Checks that enabling the plugin writes its four settings files into its data folder and prices
 * protection from them: item 276 costs 1000 and item 1 costs 400, each held in turn by a player
 * with 5000.
 */
package tslat.econoboost;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

	@Test
	void enablingWritesTheSettingsFilesAndUsesThem(@TempDir File dir) throws Exception {
		Console c = new Console(dir).start();
		for (String name : new String[] { "config.yml", "mobConfig.yml", "itemConfig.yml", "players.yml" }) {
			assertTrue(new File(c.folder, name).isFile(), name);
		}
		String out = c.type("join Ann 5000", "hold Ann 276", "Ann /eboost protect", "hold Ann 1", "Ann /eboost protect");
		assertTrue(out.contains("Protecting this item will cost 1000.0"), out);
		assertTrue(out.contains("Protecting this item will cost 400.0"), out);
	}
}
