/*
 * Grants or removes flight permission for the player who runs the command, if they hold the fly
 * permission. Without an argument it flips the current state, and "on" or "off" set it explicitly.
 * Any other word gets a usage message.
 */
package it.mobi.utils.commands;

import it.mobi.utils.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDfly implements CommandExecutor {
	private static Main pl;
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player){
			Player p = (Player)sender;
			if(p.hasPermission("mobisutils.fly")){
				if(args.length == 0){
					// setAllowFlight only controls whether flying is possible; the message
					// reflects the new state after the toggle.
					if(p.getAllowFlight()){
						p.setAllowFlight(false);
						p.sendMessage(Main.prefix + "§cYou can't fly now anymore");
					}else{
						p.setAllowFlight(true);
						p.sendMessage(Main.prefix + "§aYou can now fly");
					}
				}else if(args[0].equalsIgnoreCase("on")){
					p.setAllowFlight(true);
					p.sendMessage(Main.prefix + "§aYou can now fly");
				}else if(args[0].equalsIgnoreCase("off")){
					p.setAllowFlight(false);
					p.sendMessage(Main.prefix + "§cYou can't fly now anymore");
				}else{
					p.sendMessage(Main.prefix + "§cPlease use §6/fly on|off");
				}
			}else{
				p.sendMessage(Main.prefix + "§cYou have no permission to use this command!");
			}
		}
		return true;
	}
}
