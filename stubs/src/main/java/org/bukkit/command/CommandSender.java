// Stand-in for the server, not the server.
package org.bukkit.command;

public interface CommandSender {
	boolean hasPermission(String permission);
	void sendMessage(String message);
}
