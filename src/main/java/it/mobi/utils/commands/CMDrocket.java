/*
 * Launches a player who has the mobisutils.rocket permission straight up with a velocity of 3 and
 * adds their name to Rakete.launched, so the fall damage of their next landing is cancelled; a
 * player without it gets a refusal.
 */
package it.mobi.utils.commands;

import it.mobi.utils.listeners.Rakete;
import it.mobi.utils.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class CMDrocket implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player){
			Player p = (Player)sender;
			if(p.hasPermission("mobisutils.rocket")){
				p.setVelocity(new Vector(0, 3, 0));
				Rakete.launched.add(p.getName());
				p.sendMessage(Main.prefix + "§aWhoosh! You have been launched!");
			}else{
				p.sendMessage(Main.prefix + "§cYou have no permission to use this command!");
			}
		}
		// Returns true for every sender, and a sender that is not a player gets no reply at all.
		return true;
	}
}
