// Stand-in for the Minecraft server that hosts the plug-in. It is not rebuilt: it loads the plug-in
// named by plugin.yml, keeps players, worlds and commands, fires the events the plug-in listens to,
// and is driven by console lines (see README.md).
package org.bukkit;

import com.earth2me.essentials.api.Economy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final PrintStream out;
	private final Logger logger = Logger.getLogger("Minecraft");
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final JavaPlugin plugin;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) { print("CONSOLE: " + message); }
		public boolean hasPermission(String name) { return true; }
		public boolean isOp() { return true; }
		public String getName() { return "CONSOLE"; }
	};

	/**
	 * Loads the plug-in that plugin.yml names, with its data folder at plugins/NAME under folder,
	 * registers it under its name and enables it. Its classes are loaded anew for each server, as
	 * a server does for each plug-in it loads.
	 */
	@SuppressWarnings("unchecked")
	public Server(File folder, final PrintStream out) throws Exception {
		this.out = out;
		Bukkit.setServer(this);
		logger.setUseParentHandlers(false);
		for (Handler h : logger.getHandlers()) {
			logger.removeHandler(h);
		}
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage() + (record.getThrown() == null ? "" : ": " + record.getThrown()));
			}
			public void flush() {}
			public void close() {}
		});
		URL description = Server.class.getResource("/plugin.yml");
		Map<String, Object> yml = new Yaml().load(description.openStream());
		String name = (String) yml.get("name");
		Map<String, Map<String, Object>> cmds = (Map<String, Map<String, Object>>) yml.get("commands");
		for (Map.Entry<String, Map<String, Object>> c : cmds.entrySet()) {
			commands.put(c.getKey(), new PluginCommand(c.getKey(), (List<String>) c.getValue().get("aliases"), (String) c.getValue().get("usage")));
		}
		final String main = (String) yml.get("main");
		ClassLoader loader = new URLClassLoader(new URL[] { new URL(description, ".") }, Server.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(className)) {
					Class<?> c = findLoadedClass(className);
					if (c == null && className.startsWith(main.substring(0, main.lastIndexOf('.') + 1))) {
						c = findClass(className);
					}
					return c != null ? c : super.loadClass(className, resolve);
				}
			}
		};
		File plugins = new File(folder, "plugins");
		plugins.mkdirs();
		plugin = (JavaPlugin) loader.loadClass(main).newInstance();
		plugin.initialize(this, new File(plugins, name));
		pluginManager.addPlugin(name, plugin);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			server.console(line);
		}
		server.stop();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public Logger getLogger() {
		return logger;
	}

	/** Prints one plain line on the console. */
	public void print(String line) {
		out.println(line);
	}

	/** Disables the plug-in, as at the end of the console's input. */
	public void stop() {
		// Only the plug-in's onDisable runs; the server object stays usable and keeps its players,
		// unlike a Bukkit shutdown.
		plugin.onDisable();
	}

	/** Runs one console line; README.md lists them. */
	public void console(String line) {
		String[] w = line.trim().split("\\s+");
		try {
			if (w[0].startsWith("/")) {
				dispatch(console, line.trim().substring(1));
			}
			else if (w.length > 1 && w[1].startsWith("/")) {
				dispatch(player(w[0]), line.substring(line.indexOf('/') + 1));
			}
			else if (w[0].equals("join")) {
				String worldName = w.length > 3 ? w[3] : "world";
				if (!worlds.containsKey(worldName)) {
					worlds.put(worldName, new World(worldName));
				}
				players.put(w[1], new Player(w[1], worlds.get(worldName)));
				// Joining again replaces the player and resets the account balance, which
				// Essentials would keep.
				Economy.openAccount(w[1], w.length > 2 ? Double.parseDouble(w[2]) : 0);
			}
			else if (w[0].equals("op")) {
				player(w[1]).setOp(true);
			}
			else if (w[0].equals("hold")) {
				String[] type = w[2].split(":");
				int id = Integer.parseInt(type[0]);
				player(w[1]).setItemInHand(new ItemStack(id, id == 0 ? 0 : w.length > 3 ? Integer.parseInt(w[3]) : 1, type.length > 1 ? Short.parseShort(type[1]) : 0));
			}
			else if (w[0].equals("kill")) {
				LivingEntity mob = new LivingEntity(EntityType.valueOf(w[2].toUpperCase()), player(w[1]).getWorld());
				// The spawn event is fired just before the kill, not when the mob appears; the mob
				// gets no damage event, and its death event gets an empty drop list.
				pluginManager.callEvent(new CreatureSpawnEvent(mob, w.length > 3 && w[3].equals("spawner") ? CreatureSpawnEvent.SpawnReason.SPAWNER : CreatureSpawnEvent.SpawnReason.NATURAL));
				mob.setKiller(player(w[1]));
				pluginManager.callEvent(new EntityDeathEvent(mob, new ArrayList<ItemStack>()));
			}
			else if (w[0].equals("hurt")) {
				hurt(player(w[1]), Double.parseDouble(w[2]), w.length > 3 ? player(w[3]) : null);
			}
			else if (w[0].equals("balance")) {
				print(w[1] + " balance: " + Economy.getMoney(w[1]));
			}
			else if (w[0].equals("inventory")) {
				print(w[1] + " hand: " + player(w[1]).getItemInHand());
				print(w[1] + " inventory: " + Arrays.toString(player(w[1]).getInventory().getContents()));
			}
			else if (!w[0].isEmpty()) {
				print("Unknown console line: " + line);
			}
		} catch (Exception e) {
			print("Error: " + e);
		}
	}

	private Player player(String name) {
		if (!players.containsKey(name)) {
			throw new IllegalArgumentException("no player " + name);
		}
		return players.get(name);
	}

	/** Runs a typed command; an executor's false sends the command's usage. */
	private void dispatch(CommandSender sender, String typed) {
		String[] words = typed.trim().split("\\s+");
		for (PluginCommand c : commands.values()) {
			if (c.getName().equalsIgnoreCase(words[0]) || c.getAliases().contains(words[0].toLowerCase())) {
				c.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command: " + words[0]);
	}

	/** Damages a player; a player left at no health dies, drops hand and inventory, and respawns. */
	private void hurt(Player player, double damage, Player by) {
		player.setKiller(by);
		EntityDamageEvent hit = new EntityDamageEvent(player, damage);
		pluginManager.callEvent(hit);
		if (hit.isCancelled()) {
			return;
		}
		// The typed damage is applied, not the event's, so a listener that changes the damage
		// without cancelling has no effect, unlike Bukkit.
		player.damage(damage);
		if (player.getHealth() > 0) {
			return;
		}
		List<ItemStack> drops = new ArrayList<ItemStack>();
		if (player.getItemInHand().getAmount() > 0) {
			drops.add(player.getItemInHand());
		}
		drops.addAll(Arrays.asList(player.getInventory().getContents()));
		player.setItemInHand(new ItemStack(0, 0, (short) 0));
		player.getInventory().clear();
		print(player.getName() + " died");
		pluginManager.callEvent(new PlayerDeathEvent(player, drops));
		// Drops are only printed, after listeners may have changed the list; nothing is placed in
		// the world.
		for (ItemStack drop : drops) {
			print(player.getName() + " dropped " + drop);
		}
		// Respawn follows at once with 20 health, without waiting for the player as Bukkit does.
		player.setHealth(20);
		pluginManager.callEvent(new PlayerRespawnEvent(player));
	}
}
