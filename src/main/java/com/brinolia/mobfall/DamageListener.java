/*
 * Adjusts fall damage so that a fall of at least the required distance is lethal and a shorter
 * fall deals damage in proportion. Players get their required distance from permission-based
 * height groups, and mobs from their per-type entry in mobs.yml. Damage is max health times fall
 * distance divided by the required distance.
 */
package com.brinolia.mobfall;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class DamageListener implements Listener {

	MobFall plugin;
	
    public DamageListener(MobFall p) {
        this.plugin = p;
    }
	
	/**
	 * HIGHEST priority runs this after most other listeners, and the cancelled check leaves their
	 * cancellations in place.
	 */
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onFall(EntityDamageEvent e) {

		if(!e.isCancelled() && e.getCause().equals(EntityDamageEvent.DamageCause.FALL)){
			FileManager fm = new FileManager(plugin);
			FileConfiguration mobs = fm.getFile("mobs");
			
			if(e.getEntity() instanceof Player){
				
				Player p = (Player) e.getEntity();
				
				// The 0 permission overrides every other group. If PLAYER.0 is enabled the fall is
				// cancelled; otherwise the damage is left unchanged.
				if(p.hasPermission("mobfall.height.0")){
					
					if(mobs.getBoolean("PLAYER.0")) e.setCancelled(true);
					return;
					
				} else {
					
					// Converting through a string avoids float widening noise: 5.3f widened
					// directly gives 5.300000190734863, while this yields 5.3.
					Double distance = Double.parseDouble(Float.toString(e.getEntity().getFallDistance()));
					Double maxHealth = p.getMaxHealth();
					// Highest enabled height group the player has permission for
					Double required = 0.0;
					
					ConfigurationSection groups = mobs.getConfigurationSection("PLAYER");
					
					// Example: with groups 10 and 20 enabled and 30 disabled, a player holding
					// mobfall.height.10 and mobfall.height.20 gets a required distance of 20.
					for(String entry : groups.getKeys(false)){
						
						if(!groups.getBoolean(entry)) continue;
						
						Double height = 0.0;

						try{
							height = Double.parseDouble(entry);
						} catch(NumberFormatException n){
							plugin.getLogger().severe("Error retrieving player height group " + entry + ", skipping.");
							continue;
						}
						
						if(p.hasPermission("mobfall.height."+entry)){
							
							if(height > required) required = height;
							
						}
						
						
					}
					
					if(distance >= required){
						if(!p.isDead()) e.setDamage(maxHealth);
					} else {
						// Example: max health 20, distance 5, required 10 gives damage 10.
						// A fall of the full distance kills, so a limit of 0 never divides by 0.
						e.setDamage(maxHealth*(distance/required));
					}
				}
			} else {
				
				Entity mob = e.getEntity();
				EntityType type = mob.getType();
				Double distance = Double.parseDouble(Float.toString(mob.getFallDistance()));
				
				
				// A mob is handled only if its type name is a top-level key with toggle true and a
				// distance set. Otherwise its damage stays as it was.
				if(!mobs.getKeys(false).contains(type.toString())) return;
				if(!mobs.contains(type.toString() + ".toggle")) return;
				if(!mobs.getBoolean(type.toString() + ".toggle")) return;
				if(!mobs.contains(type.toString() + ".distance")) return;
				
				Double required = 0.0;
				boolean ignoreCustom = false;
				try{
					required = mobs.getDouble(type.toString() + ".distance");
				} catch(NullPointerException | NumberFormatException n){
					plugin.getLogger().severe(type.toString() + " has an incorrect distance amount.");
					return;
				}
				
				try{
					ignoreCustom = mobs.getBoolean(type.toString() + ".ignoreCustom");
				} catch(NullPointerException n){
					plugin.getLogger().severe(type.toString() + " is missing the field 'ignoreCustom'");
				}
				MobHandler mh = new MobHandler(plugin);
				Double maxHealth = mh.maxHealth(mob);
				
				// This check comes before the custom-name check, so -1 makes even named mobs
				// immune.
				if(required == -1){//Make immune
					e.setCancelled(true);
					return;
				}
				
				// Named mobs with ignoreCustom set keep their normal fall damage.
				if(mob.getCustomName() != null && ignoreCustom) return;
				
				if(distance >= required){
					if(!mob.isDead()) e.setDamage(maxHealth);
				} else {
					e.setDamage(maxHealth*(distance/required));
				}
				
				
			}
				
		}
		
	}
	
    public String cc(String m) {
    	return ChatColor.translateAlternateColorCodes('&', m);
    }
    
    
}
