// Stand-in for the server, not the server.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);
	boolean getBoolean(String path);
}
