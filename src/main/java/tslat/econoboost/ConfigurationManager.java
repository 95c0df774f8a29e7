/*
 * Loads the plugin's settings into static fields that the rest of the plugin reads directly. On
 * init it creates the data folder, copies each of four bundled YAML files into it when that file
 * is absent, then parses them: general switches and costs from config.yml, per-item prices,
 * per-mob entries, and the names of players holding a paid revival. The command executor changes
 * these fields at runtime and calls the save methods, and item prices are looked up through
 * getItemCost.
 */
package tslat.econoboost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ConfigurationManager {
	protected static boolean itemProtection = true;
	protected static Double itemProtectionCost = 400D;
	/**
	 * Item key of the form "typeId-data" mapped to its protection price, filled from the top-level
	 * keys of itemConfig.yml.
	 */
	protected static HashMap<String, Double> itemCosts = new HashMap<String, Double>();
	protected static HashMap<Player, ArrayList<ItemStack>> protectedItems = new HashMap<Player, ArrayList<ItemStack>>();
	protected static boolean playerRevival = true;
	protected static Double playerRevivalCost = 2000D;
	protected static Double playerRevivalHealth = 5D;
	protected static List<String> protectedPlayers = new ArrayList<String>();
	protected static boolean respawnPenalty = true;
	protected static boolean respawnPenaltyPercentage = true;
	protected static Double respawnPenaltyCost = 7.5D;
	protected static boolean mobDrops = true;
	protected static boolean spawnerDrops = false;
	protected static Double mobDropsAmount = 50D;
	protected static Double mobDropsChance = 1D;
	/**
	 * Mob key mapped to a list of exactly two numbers; entries of any other length in
	 * mobConfig.yml are dropped while loading.
	 */
	protected static HashMap<String, List<Double>> specificMobDrops = new HashMap<String, List<Double>>();
	protected static boolean playerDrops = true;
	protected static Double playerDropsAmount = 20D;
	protected static Double playerDropsChance = 1D;
	protected static boolean pvpBypass = false;
	protected static List<String> blockedWorlds = new ArrayList<String>();
	/**
	 * Pending confirmation per player name: an ItemStack means an item protection awaits "/eboost
	 * confirm", and a null value means a revival does. A player holds at most one entry, so a new
	 * protect or revive request replaces the earlier one.
	 */
	protected static HashMap<String, ItemStack> commandConfirms = new HashMap<String, ItemStack>();
	
	protected static FileConfiguration config;
	protected static FileConfiguration mobConfig;
	protected static FileConfiguration itemConfig;
	protected static FileConfiguration playerConfig;
	protected static File configFile;
	protected static File mobConfigFile;
	protected static File itemConfigFile;
	protected static File playerConfigFile;
	/**
	 * Resolved when the class is first loaded, so the plugin must already be registered with the
	 * plugin manager by then, which holds when init is called from onEnable.
	 */
	private static final File serverConfigFolder = Bukkit.getServer().getPluginManager().getPlugin("Econoboost").getDataFolder();
	
	public static void init() {
		extractConfigs();
	}
	
	private static final void extractConfigs() {
		//File setup
		InputStream st = null;
		OutputStream outSt = null;
		try {
			if (!serverConfigFolder.exists()) {
				serverConfigFolder.mkdir();
			}
			configFile = new File(serverConfigFolder, "config.yml");
			mobConfigFile = new File(serverConfigFolder, "mobConfig.yml");
			itemConfigFile = new File(serverConfigFolder, "itemConfig.yml");
			playerConfigFile = new File(serverConfigFolder, "players.yml");
			if (!configFile.exists()) {
				st = Econoboost.class.getResourceAsStream("/config.yml");
				byte[] buff = new byte[4096] ;
				outSt = new FileOutputStream(configFile);
				int readBytes ;
				// Copies in 4096-byte chunks until read reports no more bytes, writing only the
				// bytes actually read on each pass.
				while( ( readBytes = st.read( buff ) ) > 0 ) {
					outSt.write( buff, 0, readBytes );
				}
				st.close();
				outSt.close();
			}
			if (!mobConfigFile.exists()) {
				st = Econoboost.class.getResourceAsStream("/mobs.yml");
				byte[] buff = new byte[4096] ;
				outSt = new FileOutputStream(mobConfigFile);
				int readBytes ;
				while( ( readBytes = st.read( buff ) ) > 0 ) {
					outSt.write( buff, 0, readBytes );
				}
				st.close();
				outSt.close();
			}
			if (!itemConfigFile.exists()) {
				st = Econoboost.class.getResourceAsStream("/items.yml");
				byte[] buff = new byte[4096] ;
				outSt = new FileOutputStream(itemConfigFile);
				int readBytes ;
				while( ( readBytes = st.read( buff ) ) > 0 ) {
					outSt.write( buff, 0, readBytes );
				}
				st.close();
				outSt.close();
			}
			if (!playerConfigFile.exists()) {
				st = Econoboost.class.getResourceAsStream("/players.yml");
				byte[] buff = new byte[4096] ;
				outSt = new FileOutputStream(playerConfigFile);
				int readBytes ;
				while( ( readBytes = st.read( buff ) ) > 0 ) {
					outSt.write( buff, 0, readBytes );
				}
				st.close();
				outSt.close();
			}
		}
		catch (Exception e) { e.printStackTrace(); }
		
		//Config Setup
		config = YamlConfiguration.loadConfiguration(configFile);
		try {
			//General
			itemProtection = config.getBoolean("General.ItemProtectionOnDeath");
			itemProtectionCost = config.getDouble("General.ItemProtectionBaseCost");
			playerRevival = config.getBoolean("General.PlayerRevival");
			playerRevivalCost = config.getDouble("General.PlayerRevivalCost");
			playerRevivalHealth = config.getDouble("General.RevivedPlayerHealth");
			respawnPenalty = config.getBoolean("General.RespawnPenalty");
			respawnPenaltyPercentage = config.getBoolean("General.RespawnCostPercentage");
			respawnPenaltyCost = config.getDouble("General.RespawnCostAmount");
			mobDrops = config.getBoolean("General.MobDrops");
			// The key names a disabling switch, so it is inverted: DisableSpawnerDrops true gives
			// spawnerDrops false.
			spawnerDrops = !config.getBoolean("General.DisableSpawnerDrops");
			mobDropsAmount = config.getDouble("General.MobDropsAmount");
			mobDropsChance = config.getDouble("General.MobDropsChance");
			playerDrops = config.getBoolean("General.PlayerDrops");
			playerDropsAmount = config.getDouble("General.PlayerDropsAmount");
			playerDropsChance = config.getDouble("General.PlayerDropsChance");
			pvpBypass = config.getBoolean("General.PvpBypass");
			
			//BlockedWorlds
			blockedWorlds = config.getStringList("BlockedWorlds");
			
			//ItemConfig data
			itemConfig = YamlConfiguration.loadConfiguration(itemConfigFile);
			// getKeys(false) returns only top-level keys, so each item price must sit directly at
			// the root of itemConfig.yml.
			for (String s : itemConfig.getKeys(false)) {
				itemCosts.put(s, itemConfig.getDouble(s));
			}
			
			//MobDrops data
			mobConfig = YamlConfiguration.loadConfiguration(mobConfigFile);
			for (String s : mobConfig.getKeys(false)) {
				List<Double> l = mobConfig.getDoubleList(s);
				if (l.size() == 2) {
					specificMobDrops.put(s, l);
				}
			}
			
			//Player list
			playerConfig = YamlConfiguration.loadConfiguration(playerConfigFile);
			protectedPlayers = playerConfig.getStringList("Players");
			
		} catch (Exception e) {
			System.out.println("Error with the Econoboost config file. Plugin shutting down.");
			System.out.println("--");
			e.printStackTrace();
			Econoboost.enabled = false;
			itemProtection = false;
			playerRevival = false;
			mobDrops = false;
			playerDrops = false;
			respawnPenalty = false;
		}
		
		// Runs after the catch, so when these keys exist the two flags are read again from
		// config.yml, including after the failure path cleared them.
		if (config.isSet("General.MobDrops"))
			mobDrops = config.getBoolean("General.MobDrops");
		if (config.isSet("General.PlayerRevival"))
			playerRevival = config.getBoolean("General.PlayerRevival");
		
	}
	
	/**
	 * Changes only the loaded config object under the General section, and returns false without
	 * changing anything when "General."+sect is absent; for example save("PvpBypass", true) sets
	 * the value only if General.PvpBypass already exists.
	 */
	protected static boolean save(String sect, boolean val) {
		if (config.contains("General."+sect)) {
			config.getConfigurationSection("General").set(sect, val);
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Reloads players.yml, replaces its "Players" list with the in-memory names and writes the
	 * file; when no names remain the file is deleted instead, and extractConfigs copies the
	 * bundled one back on the next start.
	 */
	protected static void save() {
		playerConfig = YamlConfiguration.loadConfiguration(playerConfigFile);
		if (!protectedPlayers.isEmpty()) {
			playerConfig.set("Players", protectedPlayers);
			try {
				playerConfig.save(playerConfigFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else {
			playerConfigFile.delete();
		}
	}
	
	/**
	 * The price is the base cost unless itemCosts has the item's "typeId-data" key: a stack of
	 * type 35 with data 14 looks up "35-14" and uses that price if present, otherwise
	 * itemProtectionCost. Lore and amount do not affect the price.
	 */
	public static Double getItemCost(ItemStack i) {
		Double price = ConfigurationManager.itemProtectionCost;
		String temp = i.getTypeId()+"-"+i.getData().getData();						
		if (ConfigurationManager.itemCosts.containsKey(temp)) {
			price = ConfigurationManager.itemCosts.get(temp);
		}
		return price;
	}

}
