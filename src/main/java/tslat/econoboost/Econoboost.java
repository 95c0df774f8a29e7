/*
 * Plugin entry point: onEnable loads configuration first, since that may clear the enabled flag
 * and suppress the startup log, then registers events and the command executor; onDisable saves
 * the revival list.
 */
package tslat.econoboost;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Econoboost extends JavaPlugin {

	protected static final String version = "V1.0";
	protected static final Logger logger = Bukkit.getLogger();
	protected static boolean enabled = true;
	protected static Plugin plugin;
	
	@Override
	public void onEnable() {
		ConfigurationManager.init();
		getServer().getPluginManager().registerEvents(new EventManager(),this);
		if (Econoboost.enabled) { logger.info("Econoboost "+Econoboost.version+" Enabled"); }
		this.getCommand("econoboost").setExecutor(new EconoCommandExecutor());
		// Set last, so it is still null while init runs.
		plugin = getServer().getPluginManager().getPlugin("Econoboost");
	}
	
	@Override
	public void onDisable() {
		ConfigurationManager.save();
	}
}
