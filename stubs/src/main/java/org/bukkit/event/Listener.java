// Stand-in for the server, not the server.
package org.bukkit.event;

public interface Listener {}
