package tslat.econoboost;

import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;

/**
 * Metadata owned by this plugin. EventManager sets it as "SpawnerMob" on mobs from spawners.
 */
public class EconoMeta extends FixedMetadataValue {

	public EconoMeta(Plugin owningPlugin, Object value) {
		super(owningPlugin, value);
	}
}
