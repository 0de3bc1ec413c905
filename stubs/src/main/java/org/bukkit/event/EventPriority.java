// Stand-in for the server, not the server.
package org.bukkit.event;

public enum EventPriority {
	/**
	 * Only two of Bukkit's six priorities.
	 */
	NORMAL, HIGHEST
}
