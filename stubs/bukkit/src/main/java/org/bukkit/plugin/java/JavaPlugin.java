// Stand-in of the Bukkit API: a plug-in described by the plugin.yml beside its classes.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	private final Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	private final Map<String, Command> commands = new HashMap<String, Command>();

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** Copies the plug-in's config.yml to plugins/<name>/config.yml, unless that file exists. */
	public void saveDefaultConfig() {
		File file = new File("plugins/" + description.get("name") + "/config.yml");
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/** The command plugin.yml declares under name, or null. */
	public Command getCommand(String name) {
		Map<?, ?> declared = (Map<?, ?>) description.get("commands");
		return declared == null || !declared.containsKey(name) ? null : commands.computeIfAbsent(name, key -> new Command());
	}
}
