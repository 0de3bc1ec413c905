/*
 * Plugin entry point: on enable it registers the fall listener and the command executor, then
 * loads the configuration files they read through FileManager.
 */
package com.brinolia.mobfall;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.plugin.java.JavaPlugin;

public class MobFall extends JavaPlugin {

	public MobFall plugin;
    
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new DamageListener(this), this);
		getCommand("mobfall").setExecutor(new Commands(this));
		FileManager fm = new FileManager(this);
		fm.createFiles();
	}
	
	@Override
	public void onDisable() {
		plugin = null;
	}

	
    public String cc(String m) {
    	return ChatColor.translateAlternateColorCodes('&', m);
    }
	
}
