// Stand-in for Bukkit's YamlConfiguration: YAML files read and written through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	private YamlConfiguration(Map<String, Object> map) {
		super(map);
	}

	/** A file that is missing or not YAML gives an empty configuration, with the error printed. */
	public static YamlConfiguration loadConfiguration(File file) {
		Map<String, Object> map = null;
		try {
			Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8");
			try {
				map = new Yaml().load(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			System.err.println("Cannot load " + file + ": " + e);
		}
		return new YamlConfiguration(map == null ? new LinkedHashMap<String, Object>() : map);
	}

	@Override
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			new Yaml(options).dump(map, out);
		} finally {
			out.close();
		}
	}
}
