/*
 * Changes game modes for players who hold the gm permission. With no arguments it switches the
 * sender between creative and survival. With one argument it sets the sender's mode from a digit 0
 * to 3, and with two it sets the mode of the named online player, taking the digit first and then
 * the name. Each change messages whoever was affected.
 */
package it.mobi.utils.commands;

import it.mobi.utils.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDgm implements CommandExecutor {
	private static Main pl;

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player){
			Player p = (Player)sender;
			if(p.hasPermission("mobisutils.gm")){
				if(args.length == 0){
					// Compares the enum name as text; any mode other than creative, including
					// adventure or spectator, leads to creative.
					if(p.getGameMode().toString().equalsIgnoreCase("CREATIVE")){
						p.setGameMode(GameMode.SURVIVAL);
						p.sendMessage(Main.prefix + "Your Gamemode has been changed to SURVIVAL");
					}else{
						p.setGameMode(GameMode.CREATIVE);
						p.sendMessage(Main.prefix + "Your Gamemode has been changed to CREATIVE");
					}
				}else if(args.length == 1){
					// The switch matches exact strings, so only the digits 0 to 3 are accepted and
					// words such as "creative" fall to the usage message.
					switch(args[0]){
					case "0":
						p.setGameMode(GameMode.SURVIVAL);
						p.sendMessage(Main.prefix + "Your Gamemode has been changed to SURVIVAL");
						break;
					case "1":
						p.setGameMode(GameMode.CREATIVE);
						p.sendMessage(Main.prefix + "Your Gamemode has been changed to CREATIVE");
						break;
					case "2":
						p.setGameMode(GameMode.ADVENTURE);
						p.sendMessage(Main.prefix + "Your Gamemode has been changed to ADVENTURE");
						break;
					case "3":
						p.setGameMode(GameMode.SPECTATOR);
						p.sendMessage(Main.prefix + "Your Gamemode has been changed to SPECTATOR");
						break;
					default:
						p.sendMessage(Main.prefix + "§c Please use §6/gm <mode 0-3>");
						break;
					}
				}else if(args.length >= 2){
					try{
						// Bukkit.getPlayer returns null when no online player matches. The first
						// call on target then throws NullPointerException, and the catch reports
						// the player as not found before any message is sent. With an invalid
						// digit, target is never used and the usage text is shown instead.
						Player target = Bukkit.getPlayer(args[1]);
						switch(args[0]){
						case "0":
							target.setGameMode(GameMode.SURVIVAL);
							target.sendMessage(Main.prefix + "Your Gamemode has been changed to SURVIVAL by" + p.getPlayerListName());
							p.sendMessage(Main.prefix + "You changed " + target.getPlayerListName() + "'s Gamemode to SURVIVAL");
							break;
						case "1":
							target.setGameMode(GameMode.CREATIVE);
							target.sendMessage(Main.prefix + "Your Gamemode has been changed to CREATIVE by" + p.getPlayerListName());
							p.sendMessage(Main.prefix + "You changed " + target.getPlayerListName() + "'s Gamemode to CREATIVE");
							break;
						case "2":
							target.setGameMode(GameMode.ADVENTURE);
							target.sendMessage(Main.prefix + "Your Gamemode has been changed to ADVENTURE by" + p.getPlayerListName());
							p.sendMessage(Main.prefix + "You changed " + target.getPlayerListName() + "'s Gamemode to ADVENTURE");
							break;
						case "3":
							target.setGameMode(GameMode.SPECTATOR);
							target.sendMessage(Main.prefix + "Your Gamemode has been changed to SPECTATOR by" + p.getPlayerListName());
							p.sendMessage(Main.prefix + "You changed " + target.getPlayerListName() + "'s Gamemode to SPECTATOR");
							break;
						default:
							p.sendMessage(Main.prefix + "§cPlease use §6/gm <mode 0-3>");
							break;
						}
					}catch(Exception e){
						p.sendMessage(Main.prefix + "§cThis player couldn't be found");
					}
					
				}
			}else{
				p.sendMessage(Main.prefix + "§cYou have no permission to use this command!");
			}
		}
		return true;
	}
}
