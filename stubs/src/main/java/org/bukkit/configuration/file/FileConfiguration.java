// Stand-in for the server, not the server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

@SuppressWarnings("unchecked")
public class FileConfiguration implements ConfigurationSection {
	Map<String, Object> map;

	public FileConfiguration() {
		this(new LinkedHashMap<>());
	}

	FileConfiguration(Map<String, Object> map) {
		this.map = map;
	}

	public Object get(String path) {
		Object value = map;
		for(String key : path.split("\\.")) value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		return value;
	}

	/**
	 * deep is ignored and only top-level keys come back, unlike Bukkit, which also lists nested
	 * paths when deep is true.
	 */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(map.keySet());
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		Object value = get(path);
		// The list is returned as stored, while Bukkit builds a new list of strings from its
		// entries.
		return value instanceof List ? (List<String>) value : new ArrayList<>();
	}

	// A value that is not a number throws NumberFormatException
	public double getDouble(String path) {
		// Bukkit instead returns 0 for a missing or non-numeric value.
		return Double.parseDouble(String.valueOf(get(path)));
	}

	// A null value deletes the key
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for(int i = 0; i < keys.length - 1; i++) {
			if(!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<>());
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if(value == null) section.remove(keys[keys.length - 1]);
		else section.put(keys[keys.length - 1], value);
	}

	public ConfigurationSection createSection(String path) {
		Map<String, Object> section = new LinkedHashMap<>();
		set(path, section);
		return new FileConfiguration(section);
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new FileConfiguration((Map<String, Object>) value) : null;
	}

	public void load(File file) throws IOException, InvalidConfigurationException {
		try(Reader in = new FileReader(file, StandardCharsets.UTF_8)) {
			Object value = new Yaml().load(in);
			if(value != null && !(value instanceof Map)) throw new InvalidConfigurationException(file + " is not a map");
			map = text(value);
		} catch(YAMLException e) {
			throw new InvalidConfigurationException(e.getMessage());
		}
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer out = new FileWriter(file, StandardCharsets.UTF_8)) {
			new Yaml(options).dump(map, out);
		}
	}

	// Keys are read as text, so 10: true and '10': true are the same key
	static Map<String, Object> text(Object value) {
		Map<String, Object> section = new LinkedHashMap<>();
		if(value != null) for(Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
			section.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? text(e.getValue()) : e.getValue());
		}
		return section;
	}
}
