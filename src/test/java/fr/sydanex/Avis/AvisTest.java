package fr.sydanex.Avis;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Runs in target/server (see pom.xml), where the plug-in is enabled once, as the server stand-in does.
class AvisTest {

	/**
	 * The vote file, relative to the working directory; it holds one list of player names per
	 * category.
	 */
	static final Path avis = Path.of("plugins/AvisPlus/avis.yml");
	/**
	 * Collects everything printed once setup redirects standard output; run empties it before each
	 * batch of lines.
	 */
	static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	static final PrintStream console = System.out;
	/**
	 * Both are captured once in setup, because the plug-in is enabled only there and the later
	 * avis.yml rewrites would hide the created file.
	 */
	static String enabled;
	static String created;

	@BeforeAll
	static void enable() throws Exception {
		if (Files.exists(Path.of("plugins"))) {
			// Reverse order deletes the files before their folders, so each folder is empty when
			// it is deleted; the plug-in then has to create its files again.
			Files.walk(Path.of("plugins")).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		}
		// Autoflush is on, so each println reaches the buffer before it is read.
		System.setOut(new PrintStream(out, true, UTF_8));
		Server.enable(AvisTest.class.getClassLoader());
		enabled = out.toString(UTF_8);
		created = Files.readString(avis);
		Server.run("op admin");
	}

	@AfterAll
	static void restore() {
		System.setOut(console);
	}

	@BeforeEach
	void votes() throws Exception {
		// Medium is left out on purpose: the menu still shows it with 0 votes, and list still
		// prints its header.
		Files.writeString(avis, "Bad: [ann]\nExcellent: [eve, joe]\n");
	}

	static String run(String... lines) {
		// Without the reset, the reply would also hold output from earlier lines and earlier
		// tests.
		out.reset();
		for (String line : lines) {
			Server.run(line);
		}
		return out.toString(UTF_8);
	}

	static List<String> voters(String category) {
		// Reloads the file each time, so the result is what the plug-in last saved; a category
		// with no key gives an empty list.
		return YamlConfiguration.loadConfiguration(avis.toFile()).getStringList(category);
	}

	@Test
	void enableCreatesConfigAndValueFileAndRegistersAvis() throws Exception {
		assertTrue(enabled.contains("Creating value file...") && enabled.contains("Thanks for using the AvisPlus plugin!"));
		assertEquals(new String(Avis.class.getResourceAsStream("/config.yml").readAllBytes(), UTF_8), Files.readString(Path.of("plugins/AvisPlus/config.yml")));
		assertEquals("", created);
		assertTrue(run("ann /avis").startsWith("[ann] opens"));
	}

	@Test
	void menuShowsCategoriesWithCountsAndCloseButton() {
		assertEquals("[ann] opens §8Reviews\n  slot 2: PAPER §cBad [§71 vote(s)]\n  slot 4: PAPER §6Medium [§70 vote(s)]\n"
				+ "  slot 6: PAPER §aExcellent [§72 vote(s)]\n  slot 8: BARRIER §cClose\n", run("ann /avis"));
	}

	@Test
	void clickVotesOncePerPlayerAndClosesMenu() {
		assertTrue(run("tom /avis", "tom click 4").endsWith("Close\n[tom] closes the inventory\nClick cancelled\n"));
		run("sue /avis", "sue click 2", "max /avis", "max click 6");
		// Tom already voted Medium and ann is already in Bad, so both second clicks must leave the
		// lists unchanged; only ann's refusal message is checked.
		assertTrue(run("tom /avis", "tom click 2", "ann /avis", "ann click 6").contains("[ann] §8[§cAvisPlus§8] §eYou have already given your review.\n[ann] closes"));
		assertEquals(List.of("tom"), voters("Medium"));
		// New voters are appended after the existing ones: ann was already there and sue was
		// added.
		assertEquals(List.of("ann", "sue"), voters("Bad"));
		assertEquals(List.of("eve", "joe", "max"), voters("Excellent"));
	}

	@Test
	void closeButtonClosesMenuAndEmptySlotIsOnlyCancelled() throws Exception {
		assertTrue(run("ann /avis", "ann click 8").endsWith("§cClose\n[ann] closes the inventory\nClick cancelled\n"));
		// Slot 0 holds no item, so the click is cancelled but the menu stays open.
		assertTrue(run("ann /avis", "ann click 0").endsWith("§cClose\nClick cancelled\n"));
		assertEquals("Bad: [ann]\nExcellent: [eve, joe]\n", Files.readString(avis));
	}

	@Test
	void removeAndDeleteClearCategoriesForOpsOnly() {
		// A non-op gets no reply at all, and the votes stay as they were.
		assertEquals("", run("ann /avis remove all", "ann /avis delete bad"));
		assertEquals(List.of("ann"), voters("Bad"));
		assertEquals("[admin] §8[§cAvisPlus§8] §aThe Bad reviews were removed.\n", run("admin /avis remove bad"));
		assertEquals(List.of(), voters("Bad"));
		assertEquals(List.of("eve", "joe"), voters("Excellent"));
		assertEquals("[admin] §8[§cAvisPlus§8] §cUnknown category.\n", run("admin /avis delete good"));
		assertEquals("[admin] §8[§cAvisPlus§8] §aAll reviews were removed.\n", run("admin /avis delete all"));
		assertEquals(List.of(), voters("Excellent"));
	}

	@Test
	void listShowsVotersForOpsOnly() {
		assertEquals("", run("ann /avis list all"));
		assertEquals("[admin] §8[§cAvisPlus§8] §aExcellent\n[admin] §8- §feve\n[admin] §8- §fjoe\n", run("admin /avis list excellent"));
		assertEquals("[admin] §8[§cAvisPlus§8] §cBad\n[admin] §8- §fann\n[admin] §8[§cAvisPlus§8] §6Medium\n"
				+ "[admin] §8[§cAvisPlus§8] §aExcellent\n[admin] §8- §feve\n[admin] §8- §fjoe\n", run("admin /avis list all"));
		assertEquals("[admin] §8[§cAvisPlus§8] §cUnknown category.\n", run("admin /avis list good"));
	}

	@Test
	void infoShowsAuthor() {
		assertTrue(run("ann /avis info").startsWith("[ann] §8[§cAvisPlus§8] §cAvisPlus by exampledev\n"));
	}

	@Test
	void anyOtherSubCommandShowsUsageWithTitles() {
		// Covers both an unknown single word and a line with too many arguments.
		for (String line : new String[] { "ann /avis foo", "ann /avis a b c" }) {
			String reply = run(line);
			assertTrue(reply.startsWith("[ann] §8[§cAvisPlus§8] §cUnknown command.\n"));
			assertTrue(reply.contains("/avis list <Bad/Medium/Excellent/all>"));
		}
	}
}
