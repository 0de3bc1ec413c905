// Stand-in for the server, not the server.
package org.bukkit.entity;

public enum EntityType {
	/**
	 * Several types, such as LLAMA and HUSK, share LivingEntity here, though Bukkit gives each its
	 * own interface.
	 */
	PLAYER(Player.class), CAVE_SPIDER(CaveSpider.class), COW(Cow.class), CREEPER(Creeper.class), ENDERMAN(Enderman.class),
	ENDERMITE(Endermite.class), GIANT(Giant.class), GUARDIAN(Guardian.class), ELDER_GUARDIAN(Guardian.class), HORSE(Horse.class),
	LLAMA(LivingEntity.class), MULE(LivingEntity.class), MUSHROOM_COW(MushroomCow.class), PIG(Pig.class), RABBIT(Rabbit.class),
	EVOKER(LivingEntity.class), ILLUSIONER(LivingEntity.class), VINDICATOR(LivingEntity.class), POLAR_BEAR(LivingEntity.class),
	SHULKER(LivingEntity.class), SHEEP(Sheep.class), SILVERFISH(Silverfish.class), SKELETON(Skeleton.class), STRAY(LivingEntity.class),
	WITHER_SKELETON(Skeleton.class), SLIME(Slime.class), SPIDER(Spider.class), SQUID(Squid.class), SKELETON_HORSE(LivingEntity.class),
	VILLAGER(Villager.class), HUSK(LivingEntity.class), WITCH(Witch.class), WOLF(Wolf.class), PIG_ZOMBIE(PigZombie.class), ZOMBIE(Zombie.class);

	// The interface that the server gives this type's entities
	public final Class<? extends LivingEntity> entityClass;

	EntityType(Class<? extends LivingEntity> entityClass) {
		this.entityClass = entityClass;
	}
}
