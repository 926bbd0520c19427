/*
 * Shows a player the record of their last death, read from the plugin's config under
 * lastdeath.<player name>. The record holds the world, coordinates, cause and the levels before
 * and after dying. The text goes out as a server-wide broadcast, and a sound is then played to the
 * requesting player only.
 */
package it.mobi.utils.commands;

import it.mobi.utils.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class CMDlastdeath implements CommandExecutor {
	private Main pl;

	/**
	 * Needs the plugin instance to reach its configuration.
	 */
	public CMDlastdeath(Main main) {this.pl = main;}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player){
			Player p = (Player)sender;
			// Re-reads the config file from disk first, so the lookup sees the record as it was
			// last saved to the file.
			this.pl.reloadConfig();
			try{
				ConfigurationSection configsection = this.pl.getConfig().getConfigurationSection("lastdeath." + p.getName());
				// A missing section means no death was recorded for this name.
				if(configsection != null){
					try{
						String world = pl.getConfig().getString("lastdeath." + p.getName() + ".World");
						// getDouble yields 0 for an absent key, so a partly written record still
						// prints instead of failing.
						Double x = pl.getConfig().getDouble("lastdeath." + p.getName() + ".X");
						Double y = pl.getConfig().getDouble("lastdeath." + p.getName() + ".Y");
						Double z = pl.getConfig().getDouble("lastdeath." + p.getName() + ".Z");
						String cause = pl.getConfig().getString("lastdeath." + p.getName() + ".Cause");
						Double beforelvl = pl.getConfig().getDouble("lastdeath." + p.getName() + ".BeforeLevel");
						Double droppedlvl = pl.getConfig().getDouble("lastdeath." + p.getName() + ".DroppedLevel");
						// Bukkit.broadcastMessage sends the text to every online player, not only
						// the sender. Math.floor before the int cast rounds toward negative
						// infinity, so X = -12.7 prints -13 where a plain cast would give -12.
						Bukkit.broadcastMessage("§e[Cause] §c" + cause + 
								"\n" + "§e[Location]" +
								"   §6X:§7" + (int)Math.floor(x) +
								" §6Y:§7" + (int)Math.floor(y) +
								" §6Z:§7" + (int)Math.floor(z) +
								" (§7" + world + ")" +
								"\n" + "§e[EXP] §6EXP-Level: §a" + (int)Math.floor(beforelvl) + "§7lvl §5-> §a" + (int)Math.floor(droppedlvl) + "§7lvl");
						// Volume 2 and pitch 1 are passed to a sound heard only by the requesting
						// player at their position.
						p.playSound(p.getLocation(), Sound.ENTITY_HORSE_DEATH, 2, 1);
					}catch(Exception e){
						p.sendMessage(Main.prefix + "§cThe Location of your last Death has not been saved yet.");
					}
				}else{
					p.sendMessage(Main.prefix + "§cThe Location of your last Death has not been saved yet.");
				}
			}catch(Exception e){
				// Any failure outside the inner block, such as reading the section, is reported to
				// the player and its stack trace is logged.
				p.sendMessage(Main.prefix + "§cAn Error occoured while reading the LastDeath-points");
				e.printStackTrace();
			}
		}
		return true;
	}
	
}
