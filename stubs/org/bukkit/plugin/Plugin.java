// Stand-in for Bukkit's Plugin: what the plug-in asks of a registered plug-in.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

	File getDataFolder();
}
