// Stand-in of the Bukkit API: the item types the plug-in uses.
package org.bukkit;

public enum Material {
	PAPER, BARRIER
}
