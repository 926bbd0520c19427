/*
 * Opens the running player's own ender chest inventory wherever they stand, and other senders are
 * ignored.
 */
package it.mobi.utils.commands;

import it.mobi.utils.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDechest implements CommandExecutor {
	private static Main pl;
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(!(sender instanceof Player)) return true;
		final Player p = (Player)sender;
		
		try {
			// getEnderChest gives the player's personal ender chest contents, so items moved here
			// match what any ender chest block shows them.
			p.openInventory(p.getEnderChest());
		} catch (Exception e) {
			p.sendMessage(Main.prefix + "§cEnder-Chest couldn't be opend!");
		}
		return true;
	}
}
