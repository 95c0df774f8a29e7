// Stand-in for Bukkit's World: a name, with effects and sounds printed as plain lines.
package org.bukkit;

public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void playEffect(Location location, Effect effect, int data) {
		Bukkit.getServer().print(name + ": effect " + effect + " " + data);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().print(name + ": sound " + sound);
	}
}
