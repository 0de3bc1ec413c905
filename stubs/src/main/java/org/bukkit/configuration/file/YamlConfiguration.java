// Stand-in for the server, not the server.
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration {}
