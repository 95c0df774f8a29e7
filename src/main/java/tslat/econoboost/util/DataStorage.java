/*
 * Holds plugin settings as public instance fields grouped by feature, plus runtime state in static
 * collections that every instance shares. No method here fills or reads them, so other code must
 * assign each setting before it is used.
 */
package tslat.econoboost.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class DataStorage {

	// General config
	public boolean ignorePvp;
	public HashSet<World> ignoredWorlds;
	public HashSet<UUID> protectedPlayers;

	// Item protection
	public boolean protectingItems;
	/**
	 * Boxed Double fields start as null, unlike the boolean flags, which start false, so unboxing
	 * one before assignment throws.
	 */
	public Double itemProtectionCost;
	/**
	 * A material missing from this map returns null from get.
	 */
	public HashMap<Material, Double> itemCosts;

	// Player revival
	public boolean revivingPlayers;
	public Double playerRevivalCost;
	public Double playerRevivalHealth;

	// Respawn penalizations
	public boolean penalizeRespawns;
	public boolean usePercentagePenalty;
	public Double respawnPenaltyCost;

	// Mob Drops
	public boolean doMobDrops;
	public boolean spawnerMobDrops;
	public Double mobDropsBaseAmount;
	public Double mobDropsBaseChance;
	public HashMap<String, String> mobDropsAmounts;

	// Player Drops
	public boolean doPlayerDrops;
	public Double playerDropsBaseAmount;
	public Double playerDropsBaseChance;
	public HashMap<String, String> playerDrops;

	// Runtime storage
	public static HashMap<String, ItemStack> commandConfirms = new HashMap<String, ItemStack>();
	public static HashMap<Player, List<ItemStack>> protectedItems = new HashMap<Player, List<ItemStack>>();
	public static HashSet<Player> safePlayers = new HashSet<Player>();
}
