/*
 * Listens to Bukkit events to pay Essentials Economy money for kills, revive protected players,
 * keep lore-tagged items across death and charge a respawn penalty. All settings and shared state
 * live in static ConfigurationManager fields. mobSpawn tags spawner mobs with "SpawnerMob"
 * metadata, which MobKill reads to skip their payout. PlayerKill strips protected items from the
 * death drops and stores them in protectedItems under the dead player. PlayerSpawn then returns
 * those items, removes the entry and only then applies the respawn penalty, so the penalty depends
 * on that entry being present.
 */
package tslat.econoboost;

import com.earth2me.essentials.api.Economy;
import com.earth2me.essentials.api.NoLoanPermittedException;
import com.earth2me.essentials.api.UserDoesNotExistException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EventManager implements Listener {

	@EventHandler
	public void MobKill(EntityDeathEvent e) throws NoLoanPermittedException, UserDoesNotExistException {
		Player pl = e.getEntity().getKiller();

		if (pl == null)
			return; //if not killed by player
		if (!ConfigurationManager.mobDrops)
			return; // Mob drops are switched off
		if (ConfigurationManager.blockedWorlds.contains(pl.getWorld().getName()))
			return; // World is in blocked list 
		if (!(ConfigurationManager.spawnerDrops) && !e.getEntity().getMetadata("SpawnerMob").isEmpty())
			return; // If spawner drops are blocked and mob was spawned from spawner

		// Normalise the entity type name to match the mob drops config keys
		String entity = e.getEntityType().toString().replace("Entity", "").replace("Craft", "").toLowerCase();

		// A custom entry holds the amount at index 0 and the chance at index 1, overriding both
		// global defaults.
		List<Double> temp = ConfigurationManager.specificMobDrops.get(entity); //Check if it's in custom list

		Double chance = ConfigurationManager.mobDropsChance;
		Double amount = ConfigurationManager.mobDropsAmount;

		if (temp != null)
		{
			chance = temp.get(1);
			amount = temp.get(0);
		}

		Random r = new Random();
		int i = r.nextInt(100);

		// The roll is 0 to 99 and is compared with <, so a chance of 50 pays on 50 of 100 rolls.
		if (i < chance && Economy.playerExists(pl.getName())) {
			Economy.add(pl.getName(), new BigDecimal(amount));
			pl.sendMessage(ChatColor.GREEN + amount.toString() + " was dropped!");
		}
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void PlayerDeath(EntityDamageEvent e)
	{
		if(!(e.getEntity() instanceof Player) || e.isCancelled())
			return;
		
		Player pl = (Player)e.getEntity();

		if (ConfigurationManager.blockedWorlds.contains(e.getEntity().getWorld().getName()))
			return; // World is in blocked list 
		
		if (pl.getKiller() != null && ConfigurationManager.pvpBypass && pl.getKiller() instanceof Player)
			return; //if killed by player
		
		// A hit that would leave less than 1 health counts as lethal; reviving needs both the
		// global switch and the player being on the protected list.
		if(((Damageable)pl).getHealth() - e.getDamage() < 1 && ConfigurationManager.playerRevival && ConfigurationManager.protectedPlayers.contains(pl.getName()))
		{
			e.setCancelled(true);
			pl.damage(0);
			pl.setHealth(ConfigurationManager.playerRevivalHealth);
			
			pl.getWorld().playEffect(pl.getLocation(), Effect.SMOKE, 2003);
			pl.getWorld().playEffect(pl.getLocation(), Effect.SMOKE, 2003);
			pl.getWorld().playEffect(pl.getLocation(), Effect.SMOKE, 2003);
			pl.getWorld().playSound(pl.getLocation(), Sound.ORB_PICKUP, 1.0f, 1.0f);
			pl.sendMessage(ChatColor.GREEN + "You have been revived!");
			// Removing the name makes each protection last for one revival.
			ConfigurationManager.protectedPlayers.remove(pl.getName());
		}
	}
	
	@EventHandler
	public void PlayerKill(PlayerDeathEvent e) throws NoLoanPermittedException, ArithmeticException, UserDoesNotExistException {
		Player pl = e.getEntity();

		if (ConfigurationManager.blockedWorlds.contains(pl.getWorld().getName()))
			return; // World is in blocked list 

		// A kill by another player may pay the killer, and with pvpBypass on it also skips item
		// protection entirely.
		if (pl.getKiller() != null && pl.getKiller() instanceof Player) { //if killed by player
			if (ConfigurationManager.playerDrops)
			{
				Player killer = pl.getKiller();

				Double amount = ConfigurationManager.playerDropsAmount;
				Double chance = ConfigurationManager.playerDropsChance;

				Random r = new Random();
				int i = r.nextInt(100);

				// Same roll as mob kills: nextInt(100) gives 0 to 99, so a chance of 25 pays on 25
				// of 100 rolls.
				if (i < chance && Economy.playerExists(killer.getName()))
				{
					Economy.add(killer.getName(), new BigDecimal(amount));
					killer.sendMessage(ChatColor.GREEN + amount.toString() + " was dropped!");
				}
			}

			if(ConfigurationManager.pvpBypass)
				return;
		}
		
		ArrayList<ItemStack> items = new ArrayList<ItemStack>();
		Iterator<ItemStack> i = e.getDrops().iterator();
		List<ItemStack> temp = new ArrayList<ItemStack>();

		while (i.hasNext())
		{
			ItemStack stack = i.next();
			
			if(stack.hasItemMeta() && stack.getItemMeta().hasLore())
			{
				// loreIndex counts lines until the marker, so only that one lore line is removed
				// before the loop breaks.
				int loreIndex = 0;

				for(String st : stack.getItemMeta().getLore())
					if(st.equals("Protected on Death"))
					{
						temp.add(stack);
						ItemMeta meta = stack.getItemMeta();
						List<String> lore = meta.getLore();
						lore.remove(loreIndex);
						meta.setLore(lore);
						stack.setItemMeta(meta);

						// The same stack goes into both lists: temp to drop it from the ground,
						// items to give it back on respawn.
						items.add(stack);
						
						break; //stop looking for more lore if protected item is found
					}
					else
					{
						loreIndex++; //if we're not found increment index
					}
			}
		}
		
		// Drops are removed after the iterator loop so the list is not changed while it is being
		// iterated.
		for(int num=0; num < temp.size(); num++)
			e.getDrops().remove(temp.get(num));

		// An entry is stored on every death that reaches here, even with an empty list, which lets
		// the respawn penalty in PlayerSpawn apply.
		ConfigurationManager.protectedItems.put(e.getEntity(), items);
	}

	@EventHandler
	public void mobSpawn(CreatureSpawnEvent e) { // Tag spawner mobs so their drops can be blocked
		if(e.getSpawnReason().equals(CreatureSpawnEvent.SpawnReason.SPAWNER))
		{
			// The key must match the "SpawnerMob" lookup in MobKill.
			e.getEntity().setMetadata("SpawnerMob", new EconoMeta(Econoboost.plugin, true));
		}
	}

	@EventHandler
	public void PlayerSpawn(PlayerRespawnEvent e) throws NoLoanPermittedException, UserDoesNotExistException {
		Player pl = e.getPlayer();

		if (pl.getKiller() != null && ConfigurationManager.pvpBypass && pl.getKiller() instanceof Player)
			return; //if killed by player
		if (ConfigurationManager.blockedWorlds.contains(pl.getWorld().getName()))
			return; // World is in blocked list 

		if(ConfigurationManager.protectedItems.containsKey(pl))
		{
			for(ItemStack i : ConfigurationManager.protectedItems.get(pl))
			{
				pl.getInventory().addItem(i);
			}

			ConfigurationManager.protectedItems.remove(pl);
			// The balance is read before subtracting so the real charge can be shown afterwards.
			Double preBalance = Economy.getMoney(pl.getName());

			if(ConfigurationManager.respawnPenalty) {
				if(Economy.playerExists(pl.getName())) {
					try
					{
						// Without percentage mode the fixed cost is subtracted directly: with a
						// balance of 12.50 and a cost of 5, the balance becomes 7.50 and the
						// message shows 5.00.
						Economy.subtract(pl.getName(), (ConfigurationManager.respawnPenaltyPercentage ? Economy.getMoney(pl.getName()) * (ConfigurationManager.respawnPenaltyCost / 100) : ConfigurationManager.respawnPenaltyCost));
					}
					catch(Exception ex)
					{
						// Any failure to subtract zeroes the balance, so the message then reports
						// the whole prior balance as the cost.
						Economy.setMoney(pl.getName(), new BigDecimal(0.00));
					}

					// The difference is rounded up to two decimal places for display.
					BigDecimal bd = new BigDecimal(preBalance - Economy.getMoney(pl.getName())).setScale(2, RoundingMode.CEILING);
					pl.sendMessage(ChatColor.RED + "Respawn cost: " + bd);
				}
			}
		}
	}
}
