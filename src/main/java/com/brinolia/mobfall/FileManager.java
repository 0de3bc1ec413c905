/*
 * Loads config.yml and mobs.yml into static fields shared by every FileManager instance, first
 * copying the bundled defaults into the data folder for any file that is missing. createFiles must
 * run before getFile or saveMobs have anything to return or write. saveMobs persists the changes
 * that commands make.
 */
package com.brinolia.mobfall;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager extends YamlConfiguration {
	
	MobFall plugin;
	
    public FileManager(MobFall p) {
        this.plugin = p;
    }
    
    public static File configf, mobsf;
    public static FileConfiguration config, mobs;
    
    /**
     * Any name other than "config" or "mobs" yields null.
     */
    public FileConfiguration getFile(String file){
    	if(file == "config") return config;
    	else if(file == "mobs") return mobs;
    	else return null;
    }
    

    
    public void createFiles(){
    	configf = new File(plugin.getDataFolder(), "config.yml");
    	mobsf = new File(plugin.getDataFolder(), "mobs.yml");
    	
    	if(!configf.exists()) {
            configf.getParentFile().mkdirs();
            plugin.saveResource("config.yml", false);
    	}
    	
    	if(!mobsf.exists()) {
            mobsf.getParentFile().mkdirs();
            plugin.saveResource("mobs.yml", false);
    	}
    	
        // Each call builds new objects, so a reload replaces the shared references. A load failure
        // is printed, not rethrown.
        config = new YamlConfiguration();
        mobs = new YamlConfiguration();
        try {
            config.load(configf);
            mobs.load(mobsf);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }
    
    public void saveMobs(){
    	try {
    		mobs.save(mobsf);
    	} catch(IOException ex) {
    		ex.printStackTrace();
    	}
    }
    
    public String cc(String m) {
    	return ChatColor.translateAlternateColorCodes('&', m);
    }
}
