// Stand-in for Bukkit's Location: only passed along by the plug-in.
package org.bukkit;

public class Location {
}
