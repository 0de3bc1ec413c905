/*
 * Handles the /mobfall command. Each subcommand checks its own permission and argument count, then
 * reads or flips a value in the shared mobs configuration, saves it, and replies with a prefixed
 * message from config.yml. Mob entries are keyed by upper-cased entity type names with toggle,
 * distance and ignoreCustom fields. Player height groups live under PLAYER as numeric keys mapped
 * to an enabled flag. DamageListener reads these same keys on every fall.
 */
package com.brinolia.mobfall;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class Commands implements CommandExecutor {
	
	MobFall plugin;
	
    public Commands(MobFall p) {
        this.plugin = p;
    }
    
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Creating a FileManager here costs little because the loaded configurations are static
		// and shared, so getFile returns the same objects the listener reads and saveMobs writes
		// them back.
		FileManager fm = new FileManager(plugin);
		FileConfiguration config = fm.getFile("config");
		FileConfiguration mobs = fm.getFile("mobs");
		String prefix = config.getString("prefix");
		String error = config.getString("error");
		String noperm = config.getString("noperm");
		String unknownmob = config.getString("unknownmob");
		List<String> help;
		
		if (cmd.getName().equalsIgnoreCase("mobfall") || cmd.getName().equalsIgnoreCase("mf"))  {
			
			// A bare /mobfall or /mobfall help prints each configured help line as its own
			// message. Any other first argument falls through to the subcommand chain below.
			if(args.length == 0 || (args.length == 1 && args[0].equalsIgnoreCase("help"))){
				
				if(!sender.hasPermission("mobfall.user")){
					sender.sendMessage(cc(prefix + noperm));
					return false;
				}
				
				help = config.getStringList("help");
				
				for(String line : help){
					sender.sendMessage(cc(line));
				}
				
				return false;
				
			}
			
			if(args[0].equalsIgnoreCase("toggle") || args[0].equalsIgnoreCase("t")){
				
				if(!sender.hasPermission("mobfall.toggle")){
					sender.sendMessage(cc(prefix + noperm));
					return false;
				}
				
				if(args.length != 2){
					sender.sendMessage(cc(prefix + error));
					return false;
				}
				
				// Upper-casing lets "/mf toggle zombie" match the ZOMBIE key, since the listener
				// looks mobs up by entity type name.
				String mob = args[1].toUpperCase();
				
				// Only types that already have a toggle entry can be switched; this command never
				// adds new mob types.
				if(!mobs.contains(mob + ".toggle")){
					sender.sendMessage(cc(prefix + unknownmob));
				} else {
					if(mobs.getBoolean(mob + ".toggle")){
						mobs.set(mob + ".toggle", false);
						fm.saveMobs();
						sender.sendMessage(cc(prefix + config.getString("togglemoboff").replaceAll("%MOB%", mob)));
					} else {
						mobs.set(mob + ".toggle", true);
						fm.saveMobs();
						sender.sendMessage(cc(prefix + config.getString("togglemobon").replaceAll("%MOB%", mob)));
					}
				}
			}
			
			else if(args[0].equalsIgnoreCase("set") || args[0].equalsIgnoreCase("s")){
				
				if(!sender.hasPermission("mobfall.change")){
					sender.sendMessage(cc(prefix + noperm));
					return false;
				}
				
				else if(args.length != 3) {
					sender.sendMessage(cc(prefix + error));
					return false;
				}
				
				String mob = args[1].toUpperCase();
				
				if(!mobs.contains(mob + ".distance")){
					sender.sendMessage(cc(prefix + unknownmob));
					return false;
				}
				
				// The number is stored as an integer and read back by the listener as a double. A
				// value of -1 there makes the mob immune to fall damage.
				Integer newvalue = null;
				
				try {
					newvalue = Integer.parseInt(args[2]);
				} catch (NumberFormatException n) {
					sender.sendMessage(cc(prefix + error));
					return false;
				}
				
				mobs.set(mob + ".distance", newvalue);
				fm.saveMobs();
				// Example: "/mf set cow 8" stores COW.distance = 8 and fills %MOB% with COW and
				// %BLOCK% with 8.
				sender.sendMessage(cc(prefix + config.getString("setmob").replaceAll("%MOB%", mob).replaceAll("%BLOCK%", newvalue.toString())));
				
			}
			
			else if(args[0].equalsIgnoreCase("custom") || args[0].equalsIgnoreCase("c")) {
				
				if(!sender.hasPermission("mobfall.custom")){
					sender.sendMessage(cc(prefix + noperm));
					return false;
				}
				
				else if(args.length != 2) {
					sender.sendMessage(cc(prefix + error));
					return false;
				}
				
				String mob = args[1].toUpperCase();
				
				// When ignoreCustom is true, mobs with a custom name keep their normal fall damage
				// instead of the plugin's.
				if(!mobs.contains(mob + ".ignoreCustom")){
					sender.sendMessage(cc(prefix + unknownmob));
					return false;
				}
				
				if(mobs.getBoolean(mob + ".ignoreCustom")){
					mobs.set(mob + ".ignoreCustom", false);
					fm.saveMobs();
					sender.sendMessage(cc(prefix + config.getString("togglecustomoff").replaceAll("%MOB%", mob)));
				} else {
					mobs.set(mob + ".ignoreCustom", true);
					fm.saveMobs();
					sender.sendMessage(cc(prefix + config.getString("togglecustomon").replaceAll("%MOB%", mob)));
				}
				
			}
			
			else if(args[0].equalsIgnoreCase("add") || args[0].equalsIgnoreCase("a")) {
				
				if(!sender.hasPermission("mobfall.addheight")){
					sender.sendMessage(cc(prefix + noperm));
					return false;
				}
				
				else if(args.length != 2){
					sender.sendMessage(cc(prefix + error));
					return false;
				}
				
				// The group name must parse as an integer because the listener parses each PLAYER
				// key as a number and skips any key that fails.
				try {
					Integer.parseInt(args[1]);
				} catch(NumberFormatException n) {
					sender.sendMessage(cc(prefix + error));
					return false;
				}
				
				if(mobs.contains("PLAYER." + args[1])){
					sender.sendMessage(cc(prefix + config.getString("groupalreadyexists")));
					return false;
				}
				
				// The section is overwritten at once by the boolean, so the group ends up as
				// PLAYER.<n>: true and starts enabled.
				mobs.createSection("PLAYER." + args[1]);
				mobs.set("PLAYER." + args[1], true);
				fm.saveMobs();
				
				sender.sendMessage(cc(prefix + config.getString("addplayer").replaceAll("%GROUP%", args[1])));	
			}
			
			else if(args[0].equalsIgnoreCase("remove") || args[0].equalsIgnoreCase("rem") || args[0].equalsIgnoreCase("r")) {
				
				if(!sender.hasPermission("mobfall.remheight")){
					sender.sendMessage(cc(prefix + noperm));
				} else if(args.length != 2){
					sender.sendMessage(cc(prefix + error));
				} else if(!mobs.contains("PLAYER." + args[1])){
					sender.sendMessage(cc(prefix + config.getString("groupdoesntexist")));
				} else {
					// Setting a path to null removes it, so the group disappears from mobs.yml on
					// save.
					mobs.set("PLAYER." + args[1], null);
					fm.saveMobs();
					sender.sendMessage(cc(prefix + config.getString("remplayer").replaceAll("%GROUP%", args[1])));
				}
				
			}
			
			else if(args[0].equalsIgnoreCase("player") || args[0].equalsIgnoreCase("p")) {
				
				if(!sender.hasPermission("mobfall.toggleplayer")){
					sender.sendMessage(cc(prefix + noperm));
				} else if(args.length != 2){
					sender.sendMessage(cc(prefix + error));
				} else if(!mobs.contains("PLAYER." + args[1])){
					sender.sendMessage(cc(prefix + config.getString("groupdoesntexist")));
				} else {
					// A disabled group stays in the file, but the listener skips it. For group 0,
					// disabling it also turns off the fall immunity given by mobfall.height.0.
					if(mobs.getBoolean("PLAYER." + args[1])){
						mobs.set("PLAYER." + args[1], false);
						fm.saveMobs();
						sender.sendMessage(cc(prefix + config.getString("toggleplayeroff").replaceAll("%GROUP%", args[1])));
					} else {
						mobs.set("PLAYER." + args[1], true);
						fm.saveMobs();
						sender.sendMessage(cc(prefix + config.getString("toggleplayeron").replaceAll("%GROUP%", args[1])));
					}
				}
				
			}
			
			else if(args[0].equalsIgnoreCase("reload")) {
				
				if(!sender.hasPermission("mobfall.reload")){
					sender.sendMessage(cc(prefix + noperm));
				} else {
					// Disabling and re-enabling runs onEnable again, which reloads both YAML files
					// into fresh shared objects. The reply still reads from the config captured
					// before the reload.
					Bukkit.getServer().getPluginManager().disablePlugin(plugin);
					Bukkit.getServer().getPluginManager().enablePlugin(plugin);
					sender.sendMessage(cc(prefix + config.getString("reload")));
				}
				
			}
			else {
				sender.sendMessage(cc(prefix + error));
			}
			
		} 
	
		return false;
	}
	
    /**
     * Turns ampersand colour codes into chat colours, so "&c" becomes red.
     */
    public String cc(String m) {
    	return ChatColor.translateAlternateColorCodes('&', m);
    }
}
