// Stand-in for Bukkit's FixedMetadataValue: a value and the plug-in that owns it.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {

	protected final Plugin owningPlugin;
	protected final Object value;

	public FixedMetadataValue(Plugin owningPlugin, Object value) {
		this.owningPlugin = owningPlugin;
		this.value = value;
	}
}
