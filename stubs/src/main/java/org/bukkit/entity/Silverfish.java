// Stand-in for the server, not the server.
package org.bukkit.entity;

public interface Silverfish extends LivingEntity {}
