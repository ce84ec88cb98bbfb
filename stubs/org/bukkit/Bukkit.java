// Bukkit API stand-in: the server, and the start that README shows.
package org.bukkit;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	private static Listener listener;

	public static Bukkit getServer() {
		return new Bukkit();
	}

	public Bukkit getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only the last listener is kept here, unlike Bukkit, which registers every listener
		// passed.
		Bukkit.listener = listener;
	}

	public static void main(String[] args) throws Exception {
		Yaml yaml = new Yaml();
		Map<String, Object> description = yaml.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.dataFolder = Path.of(args[0], (String) description.get("name"));
		Path saved = plugin.dataFolder.resolve("config.yml");
		plugin.getConfig().putAll(yaml.load(Bukkit.class.getResourceAsStream("/config.yml")));
		if (Files.exists(saved)) {
			plugin.getConfig().putAll(yaml.load(Files.readString(saved)));
		}
		plugin.onEnable();
		Player player = new Player() {
			public void sendMessage(String message) {
				System.out.println("[" + args[1] + "] " + message);
			}

			public boolean hasPermission(String name) {
				return Arrays.asList(args).lastIndexOf(name) > 1;
			}

			public String getDisplayName() {
				return args[1];
			}
		};
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				// Every @EventHandler method gets a PlayerJoinEvent whatever its parameter type,
				// unlike Bukkit, which dispatches by event type.
				method.invoke(listener, new PlayerJoinEvent(player));
			}
		}
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			String line = input.nextLine();
			boolean byPlayer = line.startsWith("/");
			String[] words = line.substring(byPlayer ? 1 : 0).split(" ");
			if (((Map<?, ?>) description.get("commands")).containsKey(words[0])) {
				plugin.onCommand(byPlayer ? player : System.out::println, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		plugin.onDisable();
	}
}
