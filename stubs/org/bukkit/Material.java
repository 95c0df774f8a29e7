// Stand-in for Bukkit's Material: only named as a map key by util/DataStorage.
package org.bukkit;

public enum Material {
}
