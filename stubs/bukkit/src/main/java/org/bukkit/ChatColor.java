// Stand-in of the Bukkit API: colour codes, for the members the plug-in calls.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

	private ChatColor() {
	}

	/** Turns altColorChar followed by a colour or format code into § and that code; any other altColorChar stays. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])", "§$1");
	}
}
