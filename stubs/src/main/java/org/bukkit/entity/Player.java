// Stand-in for the server, not the server: written from the plug-in's calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends LivingEntity, CommandSender {}
