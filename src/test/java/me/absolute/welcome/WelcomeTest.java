/*
 * Runs the plugin through the stub server's main, writing console lines to standard input and
 * checking what it prints.
 */
package me.absolute.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import org.bukkit.Bukkit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WelcomeTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String run(String input) throws Exception {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		System.setOut(new PrintStream(output, true, "UTF-8"));
		// With only a folder and a name as arguments, the player lacks every permission, while
		// console senders hold all.
		Bukkit.main(new String[] {folder.getRoot().getPath(), "Steve"});
		return output.toString("UTF-8");
	}

	@Test
	public void greetsBetweenEnableAndDisable() throws Exception {
		assertEquals("[Absolute Welcome] Plugin Activated\n[Steve] §6Welcome Steve!\n[Absolute Welcome] Plugin Desactivated\n", run(""));
		assertTrue(new File(folder.getRoot(), "AbsoluteWelcome/config.yml").exists());
	}

	@Test
	public void showsMessage() throws Exception {
		// "/welcome" comes from the player and is refused; "welcome" comes from the console.
		assertTrue(run("/welcome\nwelcome\n").contains("[Steve] §cNo permission.\n§6Welcome (Player Name)!\n"));
	}

	@Test
	public void setsMessage() throws Exception {
		assertTrue(run("setwelcome\nsetwelcome Hi &a%p\n").contains("§cNo message.\nSet: Hi §a(Player Name) \n"));
		// Reuses this test's folder, so the config.yml saved by the first run sets the greeting.
		assertTrue(run("").contains("Hi §aSteve"));
	}
}
