// Stand-in for Bukkit's ChatColor: the colours the plug-in uses, printed as section-sign codes.
package org.bukkit;

public enum ChatColor {
	DARK_GRAY('8'), RED('c'), WHITE('f'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
