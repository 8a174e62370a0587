// Stand-in of a Minecraft server: enables the plug-ins in plugins/*.jar, then takes console lines from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where Server is an interface that the server software implements, this stub is a
 * final class whose static methods load plug-ins and run console lines.
 */
public final class Server {

	private static final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private static final Map<String, Player> players = new HashMap<String, Player>();

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			enable(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
		}
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = console.readLine()) != null && !line.trim().equals("stop");) {
			try {
				run(line);
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
		plugins.forEach(JavaPlugin::onDisable);
	}

	/** Creates the main class that the loader's plugin.yml names and enables it. */
	public static void enable(ClassLoader loader) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** Runs one console line: op <player>, <player> /<command> [args...] or <player> click <slot>. */
	public static void run(String line) {
		String[] words = line.trim().split("\\s+");
		if (words.length == 2 && words[0].equals("op")) {
			player(words[1]).setOp(true);
			System.out.println("Made " + words[1] + " a server operator");
		} else if (words.length == 3 && words[1].equals("click") && player(words[0]).getOpenInventory() != null) {
			InventoryClickEvent event = new InventoryClickEvent(player(words[0]), player(words[0]).getOpenInventory(), Integer.parseInt(words[2]));
			Bukkit.getPluginManager().callEvent(event);
			System.out.println("Click " + (event.isCancelled() ? "cancelled" : "not cancelled"));
		} else if (words.length >= 2 && words[1].startsWith("/")) {
			String label = words[1].substring(1);
			for (JavaPlugin plugin : plugins) {
				Command command = plugin.getCommand(label);
				if (command != null && command.getExecutor() != null) {
					command.getExecutor().onCommand(player(words[0]), command, label, Arrays.copyOfRange(words, 2, words.length));
					return;
				}
			}
			System.out.println("Unknown command: " + label);
		} else {
			System.out.println("Type op <player>, <player> /<command> [args...], <player> click <slot> (with an inventory open) or stop");
		}
	}

	private static Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}
}
