// Stand-in for Bukkit's Command: a name and the aliases that plugin.yml gives it.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class Command {

	private final String name;
	private final List<String> aliases;

	protected Command(String name, List<String> aliases) {
		this.name = name;
		this.aliases = aliases == null ? new ArrayList<String>() : aliases;
	}

	public String getName() {
		return name;
	}

	public List<String> getAliases() {
		return aliases;
	}
}
