// Stand-in of the Bukkit API: a player on the server stand-in, who prints what they get to the console.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Player implements HumanEntity {

	private final String name;
	private boolean op;
	private Inventory openInventory;

	public Player(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** An op has every permission; any other player has none, as for a permission whose default is op. */
	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	@Override
	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		System.out.println("[" + name + "] opens " + inventory.getName());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				ItemMeta meta = item.getItemMeta();
				System.out.println("  slot " + slot + ": " + item.getType() + " " + meta.getDisplayName() + (meta.getLore() == null ? "" : " " + meta.getLore()));
			}
		}
	}

	@Override
	public void closeInventory() {
		openInventory = null;
		System.out.println("[" + name + "] closes the inventory");
	}
}
