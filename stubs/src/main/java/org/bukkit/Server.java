// Stand-in for the server, not the server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final File folder;
	final PluginManager pluginManager = new PluginManager();
	public final List<JavaPlugin> plugins = new ArrayList<>();

	public Server(File folder) {
		this.folder = folder;
		// Each new Server replaces the one Bukkit.getServer returns, unlike Bukkit, where setting
		// a server when one is already set throws.
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// Loads a plug-in jar or folder of classes through its plugin.yml, and enables it
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[]{file.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> yml;
		try(InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
		plugin.server = this;
		plugin.dataFolder = new File(folder, "plugins/" + yml.get("name"));
		Map<String, Map<String, List<String>>> commands = (Map<String, Map<String, List<String>>>) yml.get("commands");
		for(String name : commands.keySet()) plugin.commands.add(new PluginCommand(name, commands.get(name).get("aliases")));
		plugins.add(plugin);
		pluginManager.enablePlugin(plugin);
		return plugin;
	}

	// Runs a command line for a sender with these permissions ("a,b", "-" for none, null for all) and returns the messages sent
	public List<String> run(String permissions, String line) {
		List<String> messages = new ArrayList<>();
		String[] words = line.trim().split(" +");
		CommandSender sender = (CommandSender) entity(EntityType.PLAYER, 0, 20, null, permissions, messages);
		for(JavaPlugin plugin : plugins) for(PluginCommand c : plugin.commands) {
			if(c.matches(words[0])) {
				c.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return messages;
			}
		}
		messages.add("Unknown command: " + words[0]);
		return messages;
	}

	// Fires a fall with the vanilla damage and returns the damage taken after the listeners, or null when cancelled
	public Double fall(EntityType type, float distance, double maxHealth, String permissions, String name) throws Exception {
		Entity entity = (Entity) entity(type, distance, maxHealth, name, permissions, new ArrayList<>());
		EntityDamageEvent event = new EntityDamageEvent(entity, EntityDamageEvent.DamageCause.FALL, Math.max(0, Math.ceil(distance - 3)));
		pluginManager.callEvent(event);
		return event.isCancelled() ? null : event.getDamage();
	}

	Object entity(EntityType type, float distance, double maxHealth, String name, String permissions, List<String> messages) {
		Set<String> held = permissions == null ? null : new HashSet<>(Arrays.asList(permissions.split(",")));
		return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type.entityClass}, (proxy, method, args) -> {
			switch(method.getName()) {
			case "getType": return type;
			case "getFallDistance": return distance;
			case "isDead": return false;
			case "getCustomName": return name;
			case "getMaxHealth": return maxHealth;
			case "hasPermission": return held == null || held.contains(args[0]);
			case "sendMessage": messages.add((String) args[0]);
			}
			// Any other method answers null, which the proxy turns into a NullPointerException for
			// primitive return types, unlike real server entities, which implement every method.
			return null;
		});
	}

	// The console: loads every jar in ./plugins and reads lines until stop
	public static void main(String[] a) throws Exception {
		Server server = new Server(new File("."));
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		if(jars != null) for(File jar : jars) server.load(jar);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] w = line.trim().split(" +", 6);
			try {
				if(w[0].equals("fall")) {
					Double damage = server.fall(EntityType.valueOf(w[1].toUpperCase()), Float.parseFloat(w[2]), Double.parseDouble(w[3]),
						w.length > 4 ? w[4] : "-", w.length > 5 ? w[5] : null);
					System.out.println(w[1].toUpperCase() + (damage == null ? " fall cancelled" : " took " + damage));
				} else if(w[0].equals("as") && w.length > 2) {
					server.run(w[1], line.trim().split(" +", 3)[2]).forEach(System.out::println);
				} else if(!w[0].isEmpty()) {
					server.run(null, line).forEach(System.out::println);
				}
			} catch(Exception e) {
				System.out.println(e);
			}
		}
		for(JavaPlugin plugin : server.plugins) server.pluginManager.disablePlugin(plugin);
	}
}
