// Stand-in for the server, not the server: written from the plug-in's calls.
package org.bukkit.entity;

public interface Cow extends LivingEntity {}
