/*
 * Starts the plugin: writes the default config, makes sure the plugins/AvisPlus folder and its
 * avis.yml vote store exist, then hooks AvisCommand up both as the inventory-click listener and as
 * the executor for the avis command. Shutdown does nothing.
 */
package fr.sydanex.Avis;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Avis extends JavaPlugin {
     
	@Override
	public void onEnable() {

		this.saveDefaultConfig();
		
		File folder = new File("plugins/AvisPlus");
		File valueFile = new File("plugins/AvisPlus/avis.yml");

		// Config Setup
		if(!folder.exists()) {
			folder.mkdir();
			Bukkit.broadcastMessage("§8[ §6Avis §8] §aCreating folder AvisPlus...");
		}
		
		if(!valueFile.exists()) {
			Bukkit.broadcastMessage("§8[ §6Avis §8] §aCreating value file...");
			try {
				valueFile.createNewFile();
			} catch (IOException e) {
				Bukkit.broadcastMessage("§8[ §6Avis §8] §4Error #4");
			}
		}

		// Register Listener
		PluginManager pm = Bukkit.getPluginManager();
		// The first use of AvisCommand loads its static config strings, so config.yml must exist
		// before this line runs.
		pm.registerEvents(new AvisCommand(), this);

		// Register Command
		this.getCommand("avis").setExecutor(new AvisCommand());
		
		Bukkit.broadcastMessage("§8[§cAvisPlus§8] §6Thanks for using the AvisPlus plugin! Please rate me on spigot!");

	}

	@Override
	public void onDisable() {
		
	}
}
