// Stand-in for the server, not the server.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {
	CommandExecutor executor;

	public PluginCommand(String name, List<String> aliases) {
		super(name, aliases);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Unlike Bukkit, there is no permission check, no usage message on false, and no fallback when
	 * the executor is null.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
}
