/*
 * Returns an entity's maximum health by its type. DamageListener uses this as the damage for a
 * lethal fall and as the base for proportional damage. Most listed types are cast to their
 * specific interface so the live value is read, while some return a fixed number.
 */
package com.brinolia.mobfall;

import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Endermite;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Giant;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.Horse;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.MushroomCow;
import org.bukkit.entity.Pig;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Squid;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;

public class MobHandler {
	
	MobFall plugin;
	
    public MobHandler(MobFall p) {
        this.plugin = p;
    }
	
    /**
     * Example: a zombie with max health 20 returns 20.0, so a fall of the full required distance
     * deals 20 and a fall of half that distance deals 10.
     */
    public Double maxHealth(Entity e){
    	EntityType type = e.getType();
    	
    	// Llamas and mules, whose health varies, are read as living entities. Other types whose
    	// interface is not imported here get fixed values. A type not listed returns
    	// 1.0, so a lethal fall does only one point of damage.
    	switch(type.toString()){
		// The switch compares the enum constant's name, so each case must match an entity type
		// name exactly as spelled.
		case "CAVE_SPIDER":
			CaveSpider cavespider = (CaveSpider) e;
			return cavespider.getMaxHealth();
		case "COW":
			Cow cow = (Cow) e;
			return cow.getMaxHealth();
		case "CREEPER":
			Creeper creeper = (Creeper) e;
			return creeper.getMaxHealth();
		case "ENDERMAN":
			Enderman enderman = (Enderman) e;
			return enderman.getMaxHealth();
		case "ENDERMITE":
			Endermite endermite = (Endermite) e;
			return endermite.getMaxHealth();
		case "GIANT":
			Giant giant = (Giant) e;
			return giant.getMaxHealth();
		case "GUARDIAN":
			Guardian guardian = (Guardian) e;
			return guardian.getMaxHealth();
		// Elder guardians share the Guardian interface and wither skeletons share the Skeleton
		// interface, so both read the live max health.
		case "ELDER_GUARDIAN":
			Guardian elderguardian = (Guardian) e;
			return elderguardian.getMaxHealth();
		case "HORSE":
			Horse horse = (Horse) e;
			return horse.getMaxHealth();
		case "LLAMA":
			return ((LivingEntity) e).getMaxHealth();
		case "MULE":
			return ((LivingEntity) e).getMaxHealth();
		case "MUSHROOM_COW":
			MushroomCow mushroomcow = (MushroomCow) e;
			return mushroomcow.getMaxHealth();
		case "PIG":
			Pig pig = (Pig) e;
			return pig.getMaxHealth();
		case "RABBIT":
			Rabbit rabbit = (Rabbit) e;
			return rabbit.getMaxHealth();
		// Fixed values ignore the entity's actual max health, so a mob of these types whose health
		// was changed is still scaled against the number here.
		case "EVOKER":
			return 24.0;
		case "ILLUSIONER":
			return 32.0;
		case "VINDICATOR":
			return 24.0;
		case "POLAR_BEAR":
			return 30.0;
		case "SHULKER":
			return 30.0;
		case "SHEEP":
			Sheep sheep = (Sheep) e;
			return sheep.getMaxHealth();
		case "SILVERFISH":
			Silverfish silverfish = (Silverfish) e;
			return silverfish.getMaxHealth();
		case "SKELETON":
			Skeleton skeleton = (Skeleton) e;
			return skeleton.getMaxHealth();
		case "STRAY":
			return 20.0;
		case "WITHER_SKELETON":
			Skeleton witherskeleton = (Skeleton) e;
			return witherskeleton.getMaxHealth();
		case "SLIME":
			Slime slime = (Slime) e;
			return slime.getMaxHealth();
		case "SPIDER":
			Spider spider = (Spider) e;
			return spider.getMaxHealth();
		case "SQUID":
			Squid squid = (Squid) e;
			return squid.getMaxHealth();
		case "SKELETON_HORSE":
			return 15.0;
		case "VILLAGER":
			Villager villager = (Villager) e;
			return villager.getMaxHealth();
		case "HUSK":
			return 20.0;
		case "WITCH":
			Witch witch = (Witch) e;
			return witch.getMaxHealth();
		case "WOLF":
			Wolf wolf = (Wolf) e;
			return wolf.getMaxHealth();
		case "PIG_ZOMBIE":
			PigZombie pigzombie = (PigZombie) e;
			return pigzombie.getMaxHealth();
		case "ZOMBIE":
			Zombie zombie = (Zombie) e;
			return zombie.getMaxHealth();
		
    	}
    	
    	
    	return 1.0;
    }

}
