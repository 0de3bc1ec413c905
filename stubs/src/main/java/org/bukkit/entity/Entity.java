// Stand-in for the server, not the server.
package org.bukkit.entity;

public interface Entity {
	EntityType getType();
	float getFallDistance();
	boolean isDead();
	String getCustomName();
}
