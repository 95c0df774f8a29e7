/*
 * Handles the plugin's command: admin toggles for the whole plugin or for single features, and a
 * two-step purchase where "protect" or "revive" checks the player's balance through the Essentials
 * economy and records a pending entry in ConfigurationManager.commandConfirms, then "confirm"
 * checks the balance again, charges the player and applies the effect. Feature state lives in
 * ConfigurationManager's static fields, which the enable and disable branches change and pass to
 * its save method. Branch order matters: enable is handled before the global disabled check so the
 * plugin can still be switched back on.
 */
package tslat.econoboost;

import com.earth2me.essentials.api.Economy;
import com.earth2me.essentials.api.UserDoesNotExistException;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EconoCommandExecutor implements CommandExecutor {

	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only commands whose alias list contains "eboost" are handled; anything else returns
		// false.
		if (cmd.getAliases().contains("eboost")) {
			// offset is 1 when there are no arguments or the first is "help". The general help
			// below is shown when no command name follows.
			int offset = ((args.length != 0 && !args[0].equalsIgnoreCase("help")) ? 0 : 1);
			if (args.length <= offset) {
				sender.sendMessage(ChatColor.DARK_GRAY+"Econoboost ("+((Econoboost.enabled) ? "Enabled" : "Disabled")+") "+Econoboost.version+" by ExampleAuthor");
				sender.sendMessage(ChatColor.DARK_GRAY+"Available Commands: enable, disable, protect, revive");
				sender.sendMessage(ChatColor.DARK_GRAY+"For help on a specific command, type: \"/eboost help [command]\"");
				return true;
			}
			else if (args[0+offset].equalsIgnoreCase("enable")) {
				if (!sender.hasPermission("econoboost.admin") && !sender.isOp()) {
					sender.sendMessage(ChatColor.RED+"Insufficient Permissions");
					return true;
				}
				if (offset == 1) {
					sender.sendMessage(ChatColor.DARK_GRAY+"/eboost enable - Enable the plugin or individual components");
					return true;
				}
				// With offset 0 and exactly two arguments, args[1] names the feature, as in
				// "/eboost enable mobdrops"; the flag changes at once and save mirrors it into the
				// General section of the loaded config.
				if (args.length == 2) {
					if (args[1].equalsIgnoreCase("protect")) {
						ConfigurationManager.itemProtection = true;
						sender.sendMessage(ChatColor.DARK_GRAY+"Item Protection is now Enabled");
						ConfigurationManager.save("ItemProtectionOnDeath", true);
						return true;
					}
					if (args[1].equalsIgnoreCase("revive")) {
						ConfigurationManager.playerRevival = true;
						sender.sendMessage(ChatColor.DARK_GRAY+"Player Reviving is now Enabled");
						ConfigurationManager.save("PlayerRevival", true);
						return true;
					}
					if (args[1].equalsIgnoreCase("penalty")) {
						ConfigurationManager.respawnPenalty = true;
						sender.sendMessage(ChatColor.DARK_GRAY+"Respawn Penalties are now Enabled");
						ConfigurationManager.save("RespawnPenalty", true);
						return true;
					}
					if (args[1].equalsIgnoreCase("mobdrops")) {
						ConfigurationManager.mobDrops = true;
						sender.sendMessage(ChatColor.DARK_GRAY+"Mob Drops are now Enabled");
						ConfigurationManager.save("MobDrops", true);
						return true;
					}
					if (args[1].equalsIgnoreCase("playerdrops")) {
						ConfigurationManager.playerDrops = true;
						sender.sendMessage(ChatColor.DARK_GRAY+"Player Drops are now Enabled");
						ConfigurationManager.save("PlayerDrops", true);
						return true;
					}
					sender.sendMessage(ChatColor.DARK_GRAY+"Usage: "+ChatColor.WHITE+"/eboost enable [subcommand]");
					sender.sendMessage(ChatColor.DARK_GRAY+"Available subcommands: protect, revive, penalty, mobdrops, playerdrops");
					return true;
				}
				else {
					// Any other argument count, such as a bare "/eboost enable", switches the
					// whole plugin; the message always reads "enabled." since the flag was just
					// set.
					if (Econoboost.enabled) {
						sender.sendMessage(ChatColor.DARK_GRAY+"Econoboost is already enabled");
					}
					else {
						Econoboost.enabled = true;
						sender.sendMessage(ChatColor.DARK_GRAY+"Econoboost is now "+((Econoboost.enabled) ? "enabled." : "disabled."));
					}
					return true;
				}
			}
			else if (!Econoboost.enabled) {
				sender.sendMessage(ChatColor.DARK_GRAY+"Econoboost is disabled.");
				return true;
			}
			else if (args[0+offset].equalsIgnoreCase("disable")) {
				if (!sender.hasPermission("econoboost.admin") && !sender.isOp()) {
					sender.sendMessage(ChatColor.RED+"Insufficient Permissions");
					return true;
				}
				if (offset == 1) {
					sender.sendMessage(ChatColor.DARK_GRAY+"/eboost disable - Disable the plugin or individual components.");
					return true;
				}
				if (args.length == 2) {
					if (args[1].equalsIgnoreCase("protect")) {
						ConfigurationManager.itemProtection = false;
						sender.sendMessage(ChatColor.DARK_GRAY+"Item Protection is now Disabled");
						ConfigurationManager.save("ItemProtectionOnDeath", false);
						return true;
					}
					if (args[1].equalsIgnoreCase("revive")) {
						ConfigurationManager.playerRevival = false;
						sender.sendMessage(ChatColor.DARK_GRAY+"Player Reviving is now Disabled");
						ConfigurationManager.save("PlayerRevival", false);
						return true;
					}
					if (args[1].equalsIgnoreCase("penalty")) {
						ConfigurationManager.respawnPenalty = false;
						sender.sendMessage(ChatColor.DARK_GRAY+"Respawn Penalties are now Disabled");
						ConfigurationManager.save("RespawnPenalty", false);
						return true;
					}
					if (args[1].equalsIgnoreCase("mobdrops")) {
						ConfigurationManager.mobDrops = false;
						sender.sendMessage(ChatColor.DARK_GRAY+"Mob Drops are now Disabled");
						ConfigurationManager.save("MobDrops", false);
						return true;
					}
					if (args[1].equalsIgnoreCase("playerdrops")) {
						ConfigurationManager.playerDrops = false;
						sender.sendMessage(ChatColor.DARK_GRAY+"Player Drops are now Disabled");
						ConfigurationManager.save("PlayerDrops", false);
						return true;
					}
					sender.sendMessage(ChatColor.DARK_GRAY+"Usage: "+ChatColor.WHITE+"/eboost disable [subcommand]");
					sender.sendMessage(ChatColor.DARK_GRAY+"Available subcommands: protect, revive, penalty, mobdrops, playerdrops");
					return true;
				}
				else {
					// As with enable, a bare "/eboost disable" or any count other than two clears
					// the global switch.
					Econoboost.enabled = false;
					sender.sendMessage(ChatColor.DARK_GRAY+"Econoboost is now "+((Econoboost.enabled) ? "enabled." : "disabled."));
					return true;
				}
			}
			if (args[0+offset].equalsIgnoreCase("protect")) {
				if (!ConfigurationManager.itemProtection) {
					// Returning false lets Bukkit show the command's usage text while this feature
					// is turned off.
					return false;
				}
				if (offset == 1) {
					sender.sendMessage(ChatColor.DARK_GRAY+"/eboost protect - Protect the currently held item through death...for a price.");
					return true;
				}
				if (!(sender instanceof Player)) {
					sender.sendMessage("This command may not be used from the console.");
					return true;
				}
				ItemStack i = ((Player) sender).getItemInHand();
				// An empty hand gives amount 0, so nothing is charged or recorded.
				if (i.getAmount() == 0) {
					sender.sendMessage(ChatColor.DARK_GRAY+"Your air will be protected free of charge!");
					return true;
				}
				Double price = ConfigurationManager.getItemCost(i);
				try {
					// Only the balance is checked here and no money moves until confirm; the held
					// stack is stored so confirm can require the same item to still be in hand.
					if (Economy.hasEnough(sender.getName(), price)) {
						sender.sendMessage(ChatColor.DARK_GRAY+"Protecting this item will cost "+price+" and cannot be undone, are you sure?");
						sender.sendMessage(ChatColor.DARK_GRAY+"Type "+ChatColor.WHITE+"/eboost confirm"+ChatColor.DARK_GRAY+" to accept");
						ConfigurationManager.commandConfirms.put(sender.getName(), i);
					}
					else {
						sender.sendMessage(ChatColor.DARK_GRAY+"Insufficient funds. Protecting this item will cost "+price);
					}
					return true;
				} catch (Exception e) {
					e.printStackTrace();
					return true;
				}				
			}			
			if (args[0+offset].equalsIgnoreCase("revive")) {
				if (!ConfigurationManager.playerRevival) {
					return false;
				}
				if (offset == 1) {
					sender.sendMessage(ChatColor.DARK_GRAY+"/eboost revive - Pay to be instantly revived with some health on next death.");
					return true;
				}
				if (!(sender instanceof Player)) {
					sender.sendMessage("This command may not be used from the console.");
					return true;
				}
				// A paid revival does not stack: while the name is in protectedPlayers a second
				// one cannot be bought.
				if (ConfigurationManager.protectedPlayers.contains(sender.getName())) {
					sender.sendMessage(ChatColor.DARK_GRAY+"You have already paid for your next revival");
					return true;
				}
				try {
					if (Economy.hasEnough(sender.getName(), ConfigurationManager.playerRevivalCost)) {				
						sender.sendMessage(ChatColor.DARK_GRAY+"Revival will cost "+ConfigurationManager.playerRevivalCost+" and cannot be undone, are you sure?");
						sender.sendMessage(ChatColor.DARK_GRAY+"Type "+ChatColor.WHITE+"/eboost confirm"+ChatColor.DARK_GRAY+" to accept");
						// The null value marks this pending action as a revival rather than an
						// item protection.
						ConfigurationManager.commandConfirms.put(sender.getName(), null);
					}
					else {
						sender.sendMessage(ChatColor.DARK_GRAY+"Insufficient funds. Revival costs "+ConfigurationManager.playerRevivalCost);
					}
					return true;
				} catch (UserDoesNotExistException e) {
					e.printStackTrace();
				}
			}
			if (args[0+offset].equalsIgnoreCase("confirm")) {
				if (!(sender instanceof Player)) {
					sender.sendMessage("This command may not be used from the console.");
					return true;
				}
				// The console check comes first, then "/eboost help confirm" returns false and
				// shows the usage.
				if (offset == 1) {
					return false;
				}
				// With no pending entry for this name there is nothing to confirm, so the usage
				// text is shown.
				if (!ConfigurationManager.commandConfirms.containsKey(sender.getName())) {
					return false;
				}
				else if (ConfigurationManager.commandConfirms.get(sender.getName()) == null) {
					try {
						// The balance is checked again because it may have changed since the
						// request; only on success is the cost taken, the name recorded and the
						// pending entry removed.
						if (Economy.hasEnough(sender.getName(), ConfigurationManager.playerRevivalCost)) {
							Economy.subtract(sender.getName(), ConfigurationManager.playerRevivalCost);
							ConfigurationManager.protectedPlayers.add(sender.getName());
							// A pending confirmation is only paid once
							ConfigurationManager.commandConfirms.remove(sender.getName());
							sender.sendMessage(ChatColor.DARK_GRAY+"You will be revived on next death");
						}
						else {
							sender.sendMessage(ChatColor.DARK_GRAY+"Insufficient funds. Revival costs "+ConfigurationManager.playerRevivalCost);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					return true;
				}
				else {
					// The held stack must equal the stored one; if the player switched items or
					// the stack changed, nothing happens and no message is sent.
					if (((Player) sender).getItemInHand().equals(ConfigurationManager.commandConfirms.get(sender.getName()))) {
						try {
							// The price is recomputed from the held item rather than taken from
							// the quoted figure; if funds fall short here no message is sent and
							// the entry stays pending.
							if (Economy.hasEnough(sender.getName(), ConfigurationManager.getItemCost(((Player) sender).getItemInHand()))) {
								Player pl = (Player) sender;
								ItemStack i = pl.getItemInHand();
								ItemMeta meta = i.getItemMeta();
								List<String> lore = meta.getLore();
								if (lore == null) {
									lore = new ArrayList<String>();
								}
								// Appends the marker after any existing lore lines, keeping them.
								lore.add(lore.size(), "Protected on Death");
								meta.setLore(lore);
								i.setItemMeta(meta);
								pl.setItemInHand(i);
								// Charging after the lore is added leaves the price unchanged,
								// since getItemCost reads only type and data.
								Economy.subtract(sender.getName(), ConfigurationManager.getItemCost(i));
								ConfigurationManager.commandConfirms.remove(sender.getName());
								sender.sendMessage(ChatColor.DARK_GRAY+"Your item will be protected on next death");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
				}
				return true;
			}
			// Unknown command names return false so Bukkit prints the usage.
			return false;
		}
		else {
			return false;
		}
	}

}
