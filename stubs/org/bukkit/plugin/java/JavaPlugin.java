// Bukkit API stand-in: the server fills the config, a map of dotted keys.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.TreeMap;
import java.util.logging.Logger;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	public Path dataFolder;
	private final Config config = new Config();

	public static class Config extends TreeMap<String, Object> {
		public Config options() {
			return this;
		}

		/**
		 * Ignored here, unlike Bukkit, where it copies defaults into saved files.
		 */
		public void copyDefaults(boolean copy) {
		}

		public String getString(String path) {
			return (String) get(path);
		}

		public void set(String path, Object value) {
			put(path, value);
		}
	}

	public Config getConfig() {
		return config;
	}

	public void saveConfig() {
		try {
			Files.writeString(Files.createDirectories(dataFolder).resolve("config.yml"), new Yaml().dump(config));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Logger getLogger() {
		return new Logger(null, null) {
			// Prints bare messages, unlike Bukkit, which prefixes the plugin name.
			public void info(String message) {
				System.out.println(message);
			}
		};
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
