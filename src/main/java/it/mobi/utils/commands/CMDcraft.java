/*
 * Opens a crafting grid for the player who runs the command, with no table block needed, and
 * reports an error if that fails.
 */
package it.mobi.utils.commands;

import it.mobi.utils.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDcraft implements CommandExecutor {
	private static Main pl;
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(!(sender instanceof Player)) return true;
		final Player p = (Player)sender;

		try {
			// Per Bukkit, a null location means the player's own location, and force=true opens
			// the view even without a workbench block there.
			p.openWorkbench(null, true);
		} catch (Exception e) {
			p.sendMessage(Main.prefix + "§cThe Crafting Table couldn't be opened!");
		}
		return true;
	}
}
