/*
 * Bukkit plugin that greets each joining player with a configurable message and lets senders view
 * or replace that message with the welcome and setwelcome commands. Joins and the welcome command
 * read the "welcome.welcome" config string each time. setwelcome overwrites that string and saves
 * the config, so later joins show the new text without a restart. Every outgoing message turns &
 * into § colour codes and replaces %p with the player's display name, or with the fixed text
 * "(Player Name)" for non-player senders such as the console.
 */
package me.absolute.welcome;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Welcome extends JavaPlugin implements Listener {

	@EventHandler
	public void onPlayerJoin (PlayerJoinEvent e) {

		Player player = e.getPlayer();
		player.sendMessage(getConfig().getString("welcome.welcome").replaceAll("&", "§").replace("%p", player.getDisplayName()));
	}
	@Override
	public void onEnable() {
		// Copies defaults from the plugin's bundled config into the live config before saving, so
		// keys missing from the file on disk are written out.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		// Registering this instance as a listener is what makes onPlayerJoin fire.
		Bukkit.getServer().getPluginManager().registerEvents(this, this); 
		this.getLogger().info("[Absolute Welcome] Plugin Activated");
	}

	@Override
	public void onDisable() {
		this.getLogger().info("[Absolute Welcome] Plugin Desactivated");
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Non-player senders have no display name, so this branch fills %p with a fixed text; the
		// player branch below repeats the same logic.
		if (!(sender instanceof Player)) {
			if (commandLabel.equalsIgnoreCase("welcome")) {
				
				if(!sender.hasPermission("welcome.see")){
					
					sender.sendMessage(getConfig().getString("welcome.See.noPermission").replaceAll("&", "§").replaceAll("%p", ("(Player Name)")));
					
					return true;
			}
				
				sender.sendMessage(getConfig().getString("welcome.welcome").replaceAll("&", "§").replaceAll("%p", ("(Player Name)")));
				return true;
				}
			
			if (commandLabel.equalsIgnoreCase("setwelcome")) {
				if(!sender.hasPermission("welcome.set")){
					
					sender.sendMessage(getConfig().getString("welcome.Set.noPermission").replaceAll("&", "§").replaceAll("%p", ("(Player Name)")));
					
					return true;
			}
				if (args.length == 0){
					sender.sendMessage(getConfig().getString("welcome.Set.noArguments").replaceAll("&", "§").replaceAll("%p", ("(Player Name)")));	
                    return true;
			}   
				StringBuilder builder = new StringBuilder();

		        // Each argument gets a trailing space, e.g. args {"Hi", "%p"} store "Hi %p " with
		        // the space left at the end.
		        for (int i = 0; i < args.length; i++) {
		            builder.append(args[i] + " ");
		           
		        }

		        String motd = builder.toString();
				getConfig().set("welcome.welcome", motd);
				saveConfig();
				// The success text and the new message are joined before colour translation, so &
				// codes in both parts are converted.
				sender.sendMessage((getConfig().getString("welcome.Set.success") + getConfig().getString("welcome.welcome")).replaceAll("&", "§").replaceAll("%p", ("(Player Name)")));
				return true;
			}
			return false;
	        

		}
		
		
		// Only players reach this point, because every non-player path returned above.
		Player player = (Player) sender;

		if (commandLabel.equalsIgnoreCase("welcome")) {
				
				if(!player.hasPermission("welcome.see")){
					
					player.sendMessage(getConfig().getString("welcome.See.noPermission").replaceAll("&", "§").replace("%p", player.getDisplayName()));
					
					return true;
			}
				
				player.sendMessage(getConfig().getString("welcome.welcome").replaceAll("&", "§").replace("%p", player.getDisplayName()));
				return true;
				}


		if (commandLabel.equalsIgnoreCase("setwelcome")) {
			if(!player.hasPermission("welcome.set")){
				
				player.sendMessage(getConfig().getString("welcome.Set.noPermission").replaceAll("&", "§").replace("%p", player.getDisplayName()));
				
				return true;
		}
			if (args.length == 0){
				player.sendMessage(getConfig().getString("welcome.Set.noArguments").replaceAll("&", "§").replace("%p", player.getDisplayName()));	
                return true;
		}  


			StringBuilder builder = new StringBuilder();

	        for (int i = 0; i < args.length; i++) {
	            builder.append(args[i] + " ");
	           
	        }

	        String motd = builder.toString();
			getConfig().set("welcome.welcome", motd);
			saveConfig();
			player.sendMessage((getConfig().getString("welcome.Set.success") + getConfig().getString("welcome.welcome")).replaceAll("&", "§").replace("%p", player.getDisplayName()));
			return true;
		}
		// Returning false tells Bukkit this label was not handled here.
		return false;
	}
	
}
