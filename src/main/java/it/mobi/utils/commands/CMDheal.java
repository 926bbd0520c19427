/*
 * Restores health, food and saturation for the sender, or for one named online player, if the
 * sender has the heal permission. Any other argument count gets a usage message.
 */
package it.mobi.utils.commands;

import it.mobi.utils.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDheal implements CommandExecutor {
	private static Main pl;
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player){
			Player p = (Player)sender;
			if(p.hasPermission("mobisutils.heal")){
				if(args.length == 0){
					// 20 health is ten hearts, the default maximum, and 20 is the highest food
					// level. Bukkit's setHealth throws IllegalArgumentException for values above
					// the player's maximum health.
					p.setHealth(20);
					p.setFoodLevel(20);
					p.setSaturation(12f);
					p.sendMessage(Main.prefix + "§aYour Health and Food level has been restored!");
				}else if(args.length == 1){
					try{
						// A null result for an offline or unknown name makes setHealth throw
						// NullPointerException, and the catch below turns that into the not-found
						// message.
						Player target = Bukkit.getPlayer(args[0]);
						target.setHealth(20);
						target.setFoodLevel(20);
						target.setSaturation(12f);
						target.sendMessage(Main.prefix + "§6" + p.getName() + "§a has restored your Health and Food level!");
						p.sendMessage(Main.prefix + "§aYou restored §6" + target.getName() + "'s §aHealth and Food level!");
					} catch (Exception e) {
						p.sendMessage(Main.prefix + "§cThis player couldn't be found");
					}
				}else{
					p.sendMessage(Main.prefix + "Please use §6/heal");
				}
			}else{
				p.sendMessage(Main.prefix + "§cYou have no permission to use this command!");
			}
		}
		return true;
	}
}
