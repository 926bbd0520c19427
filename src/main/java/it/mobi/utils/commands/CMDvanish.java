/*
 * Hides or shows the sender to everyone who is online when the command runs, if the sender has the
 * vanish permission. "on" and "off" are matched case-insensitively, and a missing or unknown word
 * gets a usage message.
 */
package it.mobi.utils.commands;

import it.mobi.utils.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDvanish implements CommandExecutor {
	private static Main pl;
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player){
			Player p = (Player)sender;
			if(p.hasPermission("mobisutils.vanish")){
				if(args.length == 0){
					p.sendMessage(Main.prefix + "§cPlease use §6/vanish on|off");
				}else if(args.length == 1){
					if(args[0].equalsIgnoreCase("on")){
						// hidePlayer is called on each online viewer with p as the hidden player,
						// so p disappears from their view and player list.
						for(Player players : Bukkit.getOnlinePlayers()){
							players.hidePlayer(p);
						}
						p.sendMessage(Main.prefix + "§aYou are now in Vanish!");
					}else if(args[0].equalsIgnoreCase("off")){
						for(Player players : Bukkit.getOnlinePlayers()){
							// showPlayer reverses the hide for each viewer online now; calling it
							// on a viewer who never hid p has no visible effect.
							players.showPlayer(p);
						}
						p.sendMessage(Main.prefix + "§cYou are not anymore in Vanish!");
					}else{
						p.sendMessage(Main.prefix + "§cPlease use §6/vanish on|off");
					}
				}
			}else{
				p.sendMessage(Main.prefix + "§cYou have no permission to use this command!");
			}
		}
		return true;
	}
}
