// Stand-in for the server, not the server: written from the plug-in's calls.
package org.bukkit;

public class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}
}
