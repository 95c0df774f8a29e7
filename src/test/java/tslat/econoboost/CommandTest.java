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
}
