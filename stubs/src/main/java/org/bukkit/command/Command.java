// Stand-in for the server, not the server.
package org.bukkit.command;

import java.util.List;

public class Command {
	final String name;
	final List<String> aliases;

	public Command(String name, List<String> aliases) {
		this.name = name;
		this.aliases = aliases;
	}

	public String getName() {
		return name;
	}

	// True when the label typed is the name or an alias, case ignored
	public boolean matches(String label) {
		return name.equalsIgnoreCase(label) || aliases.stream().anyMatch(label::equalsIgnoreCase);
	}
}
