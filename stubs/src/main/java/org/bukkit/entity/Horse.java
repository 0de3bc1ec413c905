// Stand-in for the server, not the server.
package org.bukkit.entity;

public interface Horse extends LivingEntity {}
