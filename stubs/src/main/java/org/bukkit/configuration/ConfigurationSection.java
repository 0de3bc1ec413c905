// Stand-in for the server, not the server: written from the plug-in's calls.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);
	boolean getBoolean(String path);
}
