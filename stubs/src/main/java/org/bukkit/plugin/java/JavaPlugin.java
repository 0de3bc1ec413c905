// Stand-in for the server, not the server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
	// Set by the host when it loads the plug-in
	public Server server;
	public File dataFolder;
	public final List<PluginCommand> commands = new ArrayList<>();

	public void onEnable() {}

	public void onDisable() {}

	public Server getServer() {
		return server;
	}

	public PluginCommand getCommand(String name) {
		for(PluginCommand c : commands) if(c.matches(name)) return c;
		return null;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	// Copies a file out of the plug-in into its data folder, unless it is there and replace is false
	public void saveResource(String name, boolean replace) {
		File out = new File(dataFolder, name);
		if(out.exists() && !replace) return;
		out.getParentFile().mkdirs();
		// A missing resource fails with NullPointerException here, where Bukkit throws
		// IllegalArgumentException.
		try(InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Logger getLogger() {
		return Logger.getLogger(dataFolder.getName());
	}
}
