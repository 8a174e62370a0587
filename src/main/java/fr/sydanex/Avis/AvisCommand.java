/*
 * Lets players rate the server in one of three categories and lets staff list or clear those
 * ratings. Titles and messages are read from config.yml into static fields once, when the class
 * loads, so every instance shares them and later edits to the file are not seen until the class
 * loads again. Votes live in avis.yml as lists of player names keyed by each translated category
 * title. onCommand and InventoryClick each reload that file on every call and save it after
 * changes. The no-argument command opens a nine-slot menu whose clicks InventoryClick turns into
 * votes.
 */
package fr.sydanex.Avis;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AvisCommand implements CommandExecutor, Listener {
	
	// Config Parameters
	static File configFile = new File("plugins/AvisPlus/config.yml");
	/**
	 * Every string below is taken from this one snapshot of config.yml.
	 */
	static FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
	/**
	 * menuName is both the menu title and the test InventoryClick uses to recognise the menu; each
	 * value here has its & codes turned into section-sign colour codes.
	 */
	static String menuName = ChatColor.translateAlternateColorCodes('&', config.getString("menuName"));
	/**
	 * The three titles double as the keys of the vote lists in avis.yml, so changing one in
	 * config.yml leaves earlier votes under the old key.
	 */
	static String bad = ChatColor.translateAlternateColorCodes('&', config.getString("badTitle"));
	static String medium = ChatColor.translateAlternateColorCodes('&', config.getString("mediumTitle"));
	static String excellent =ChatColor.translateAlternateColorCodes('&', config.getString("excellentTitle"));
	static String removeBad = ChatColor.translateAlternateColorCodes('&', config.getString("removeBad"));
	static String removeMedium = ChatColor.translateAlternateColorCodes('&', config.getString("removeMedium"));
	static String removeExcellent = ChatColor.translateAlternateColorCodes('&', config.getString("removeExcellent"));
	static String removeAll = ChatColor.translateAlternateColorCodes('&', config.getString("removeAll"));
	static String errorRemove = ChatColor.translateAlternateColorCodes('&', config.getString("errorRemove"));
	static String errorList = ChatColor.translateAlternateColorCodes('&', config.getString("errorList"));
	static String votesLore = ChatColor.translateAlternateColorCodes('&', config.getString("votesLore"));
	static String unknowCommand = ChatColor.translateAlternateColorCodes('&', config.getString("unknowCommand"));
	static String closeTitle = ChatColor.translateAlternateColorCodes('&', config.getString("closeTitle"));
	static String alreadyViewText = ChatColor.translateAlternateColorCodes('&', config.getString("alreadyViewText"));

	@Override
	public boolean onCommand(CommandSender sender,Command cmd, String label, String[] args) {

		if(sender instanceof Player) {
			
			// Reloaded on each command so counts and lists reflect the latest saved votes.
			File valueFile = new File("plugins/AvisPlus/avis.yml");
			FileConfiguration value = YamlConfiguration.loadConfiguration(valueFile);
			Player player = (Player) sender;

			if(args.length==0) {
				
				List<String> lore = new ArrayList<String>();
				// Bad, medium and excellent paper items go in slots 2, 4 and 6, and the close
				// barrier in slot 8.
				Inventory avisMenu = Bukkit.createInventory(null, 9, menuName);
				ItemStack item = new ItemStack(Material.PAPER);
				ItemMeta itemm = item.getItemMeta();
				// This colour prefix must match the one InventoryClick looks for, §c with bad, or
				// clicks on the item are ignored.
				itemm.setDisplayName("§c"+bad);
				// getStringList yields an empty list for a missing key, so a category nobody voted
				// for shows 0.
				Integer nbVote = value.getStringList(bad).size();
				// With 3 votes and votesLore set to " votes", the lore line reads §73 votes.
				lore.add("§7"+nbVote+votesLore);
				itemm.setLore(lore);
				item.setItemMeta(itemm);
				avisMenu.setItem(2, item);
				
				// Reset so the next item's lore holds only its own count.
				lore.clear();
				item = new ItemStack(Material.PAPER);
				itemm = item.getItemMeta();
				itemm.setDisplayName("§6"+medium);
				nbVote = value.getStringList(medium).size();
				lore.add("§7"+nbVote+votesLore);
				itemm.setLore(lore);
				item.setItemMeta(itemm);
				avisMenu.setItem(4, item);
				
				lore.clear();
				item = new ItemStack(Material.PAPER);
				itemm = item.getItemMeta();
				itemm.setDisplayName("§a"+excellent);
				nbVote = value.getStringList(excellent).size();
				lore.add("§7"+nbVote+votesLore);
				itemm.setLore(lore);
				item.setItemMeta(itemm);
				avisMenu.setItem(6, item);
				
				item = new ItemStack(Material.BARRIER);
				itemm = item.getItemMeta();
				itemm.setDisplayName(closeTitle);
				item.setItemMeta(itemm);
				avisMenu.setItem(8, item);
				
				player.openInventory(avisMenu);

			}else if(args.length==2) {
				
				// "remove" and "delete" are aliases and both need the delete permission
				if((args[0].equalsIgnoreCase("remove") || args[0].equalsIgnoreCase("delete")) && sender.hasPermission("AvisPlus.delete")) {
					
					// args[1] is compared case-insensitively with the translated title, the same
					// text used as the avis.yml key.
					if(args[1].equalsIgnoreCase(bad)) {
						// Setting a key to null removes that category's whole list.
						value.set(bad, null);
						sender.sendMessage("§8[§cAvisPlus§8] "+removeBad);
					}else if(args[1].equalsIgnoreCase(medium)) {
						value.set(medium, null);
						sender.sendMessage("§8[§cAvisPlus§8] "+removeMedium);
					}else if(args[1].equalsIgnoreCase(excellent)) {
						value.set(excellent, null);
						sender.sendMessage("§8[§cAvisPlus§8] "+removeExcellent);
					}else if(args[1].equalsIgnoreCase("all")) {
						value.set(bad, null);
						value.set(medium, null);
						value.set(excellent, null);
						sender.sendMessage("§8[§cAvisPlus§8] "+removeAll);
					}else {
						sender.sendMessage("§8[§cAvisPlus§8] "+errorRemove);
					}

					// Runs after every remove branch, including the unknown-category one, where
					// the file is written back unchanged.
					try {
						value.save(valueFile);
					} catch (IOException ex) {
						sender.sendMessage("§c§lError §8#2");
					}

				}else if(args[0].equalsIgnoreCase("list") && sender.hasPermission("AvisPlus.list")) {
					
					// Names are printed one per line under the category heading; an empty category
					// prints only the heading.
					if(args[1].equalsIgnoreCase(bad)) {
						
						sender.sendMessage("§8[§cAvisPlus§8] §c"+bad);
						for(String loop : value.getStringList(bad)) {
							
							sender.sendMessage("§8- §f"+loop);
						}
						
						return true; 
						
					}else if(args[1].equalsIgnoreCase(medium)) {
						
						sender.sendMessage("§8[§cAvisPlus§8] §6"+medium);
						for(String loop : value.getStringList(medium)) {
							
							sender.sendMessage("§8- §f"+loop);
						}
						
						return true;
						
					}else if(args[1].equalsIgnoreCase(excellent)) {
						
						sender.sendMessage("§8[§cAvisPlus§8] §a"+excellent);
						for(String loop : value.getStringList(excellent)) {
							
							sender.sendMessage("§8- §f"+loop);
						}
						
						return true;
						
					}else if(args[1].equalsIgnoreCase("all")) {
						
						sender.sendMessage("§8[§cAvisPlus§8] §c"+bad);
						for(String loop : value.getStringList(bad)) {
							
							sender.sendMessage("§8- §f"+loop);
						}
						
						sender.sendMessage("§8[§cAvisPlus§8] §6"+medium);
						for(String loop : value.getStringList(medium)) {
							
							sender.sendMessage("§8- §f"+loop);
						}
						
						sender.sendMessage("§8[§cAvisPlus§8] §a"+excellent);
						for(String loop : value.getStringList(excellent)) {
							
							sender.sendMessage("§8- §f"+loop);
						}
						
						return true;

					}else {
						
						sender.sendMessage("§8[§cAvisPlus§8] "+errorList);
						
					}
	
				}
				
			}else if(args.length==1) {
				
				// With one argument, info prints a credit line and any other word prints the help.
				if(args[0].equalsIgnoreCase("info")) {
					
					sender.sendMessage("§8[§cAvisPlus§8] §cAvisPlus by exampledev\n§8[§cAvisPlus§8] §chttps://plugins.example/authors/exampledev/\n");
					
				}else {

					sender.sendMessage("§8[§cAvisPlus§8] §c"+unknowCommand+"\n"
							+ "§8§l> §6/avis remove <"+bad+"/"+medium+"/"+excellent+"/all> §8§l- §7Delete all review in a category.\n"  
							+ "§8§l> §6/avis list <"+bad+"/"+medium+"/"+excellent+"/all> §8§l- §7List all review in a category.\n"  
							+ "§8§l> §6/avis info §8§l- §7View plugin informations.\n");	
				}
			}else {
				// Any argument count other than 0, 1 or 2 gets the same help text.
				sender.sendMessage("§8[§cAvisPlus§8] §c"+unknowCommand+"\n"
						+ "§8§l> §6/avis remove <"+bad+"/"+medium+"/"+excellent+"/all> §8§l- §7Delete all review in a category.\n"  
						+ "§8§l> §6/avis list <"+bad+"/"+medium+"/"+excellent+"/all> §8§l- §7List all review in a category.\n"  
						+ "§8§l> §6/avis info §8§l- §7View plugin informations.\n");
			}
		}
		
		// Always true, so Bukkit never shows its usage text; a non-player, or a two-argument
		// command whose first word or permission does not match, ends here with no reply.
		return true;

	}
	
	/**
	 * Avis registers a separate instance as the listener; the shared static titles keep it in step
	 * with the executor instance.
	 */
	@EventHandler

	public void InventoryClick(InventoryClickEvent e) {
		
		// The menu is recognised only by its title containing menuName, so any other inventory
		// whose title contains it is handled the same way.
		if (e.getInventory().getName().contains(menuName)) {
			
			File valueFile = new File("plugins/AvisPlus/avis.yml");
			FileConfiguration value = YamlConfiguration.loadConfiguration(valueFile);
			// Cancelling every click in the menu keeps players from taking or moving the paper and
			// barrier items.
			e.setCancelled(true);
			
			// Empty slots, items without meta and items without a display name fall through with
			// nothing done beyond the cancel.
			if(e.getCurrentItem()!=null) {

				if(e.getCurrentItem().getItemMeta()!=null) {
					if(e.getCurrentItem().getItemMeta().getDisplayName()!=null) {
						if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§c"+bad)) {

							// A player may hold one vote across all three lists; a second click in
							// any category is refused with alreadyViewText.
							if(value.getStringList(bad).contains(e.getWhoClicked().getName()) || value.getStringList(medium).contains(e.getWhoClicked().getName()) || value.getStringList(excellent).contains(e.getWhoClicked().getName())) {
								
								e.getWhoClicked().sendMessage("§8[§cAvisPlus§8] §e"+alreadyViewText);
								
							}else {
							
								// The stored list is copied, the voter's name appended, and the
								// new list written back under the same key.
								List<String> avis = new ArrayList<String>();
								for(String loop : value.getStringList(bad)) {
								
									avis.add(loop);
								}
								avis.add(e.getWhoClicked().getName());
								value.set(bad, avis);
							}
							
							// The menu closes whether the vote was taken or refused.
							e.getWhoClicked().closeInventory();
							
							try {
								// Saved after a refusal too, which rewrites the file unchanged.
								value.save(valueFile);
							} catch (IOException ex) {
								e.getWhoClicked().sendMessage("§c§lError §8#2");
							}
							
						}else if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§6"+medium)) {

							// Same one-vote check as for bad; only the target list differs.
							if(value.getStringList(bad).contains(e.getWhoClicked().getName()) || value.getStringList(medium).contains(e.getWhoClicked().getName()) || value.getStringList(excellent).contains(e.getWhoClicked().getName())) {
								
								e.getWhoClicked().sendMessage("§8[§cAvisPlus§8] §e"+alreadyViewText);
								
							}else {
								
								List<String> avis = new ArrayList<String>();
								for(String loop : value.getStringList(medium)) {
								
									avis.add(loop);
								}
								avis.add(e.getWhoClicked().getName());
								value.set(medium, avis);
							}
							
							
							e.getWhoClicked().closeInventory();
							
							try {
								value.save(valueFile);
							} catch (IOException ex) {
								e.getWhoClicked().sendMessage("§c§lError §8#2");
							}
						
						}else if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§a"+excellent)) {

							if(value.getStringList(bad).contains(e.getWhoClicked().getName()) || value.getStringList(medium).contains(e.getWhoClicked().getName()) || value.getStringList(excellent).contains(e.getWhoClicked().getName())) {
							
								e.getWhoClicked().sendMessage("§8[§cAvisPlus§8] §e"+alreadyViewText);
							
							}else {
							
								List<String> avis = new ArrayList<String>();
								for(String loop : value.getStringList(excellent)) {
								
									avis.add(loop);
								}
								avis.add(e.getWhoClicked().getName());
								value.set(excellent, avis);
							}
							
							e.getWhoClicked().closeInventory();
							
							try {
								value.save(valueFile);
							} catch (IOException ex) {
								e.getWhoClicked().sendMessage("§c§lError §8#2");
							}
						
						}else if(e.getCurrentItem().getItemMeta().getDisplayName().contains(closeTitle)) {

							// The barrier closes the menu and leaves avis.yml untouched.
							e.getWhoClicked().closeInventory();
						
						}
					}
				}
				
			}
			
		}
	}

}
