/*
 * Handles the beacon command for players with the beacon permission by building an iron-block
 * pyramid under them and placing a beacon on top. The optional argument is the number of pyramid
 * layers, and it defaults to "1". Out-of-range or non-numeric levels only send a usage message.
 */
package it.mobi.utils.commands;

import it.mobi.utils.main.Main;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDbeacon implements CommandExecutor {
	private static Main pl;
	/**
	 * Largest accepted level; level n builds n layers, so level 4 makes a 9x9 base.
	 */
	private static final int MAX_PYRAMID_LEVEL = 4;

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player){
			final Player p = (Player)sender;
			if(p.hasPermission("mobisutils.beacon")){
				if(args.length == 0){
					placeBlocks(p, "1");
				}else{
					placeBlocks(p, args[0]);
				}
			}else{
				p.sendMessage(Main.prefix + "§cYou have no permission to use this command!");
			}
		}
		// Returning true for every sender, including non-players and refused players, keeps Bukkit
		// from printing the command's usage text.
		return true;
	}
	public static void placeBlocks(Player p, String stufe){
		final Location loc = p.getLocation();
		final World world = p.getWorld();
		try{
			// Integer.parseInt throws NumberFormatException on text such as "abc", which the outer
			// catch turns into the usage message.
			final int lvl = Math.abs(Integer.parseInt(stufe));
			if(lvl < 0 || lvl > MAX_PYRAMID_LEVEL){
				p.sendMessage(Main.prefix + "Please use §6/beacon <Level 0-" + MAX_PYRAMID_LEVEL + ">");
				return;
			}
			try {
				// The layer at y spans offsets y-1 to 1-y and sits at block offset y-2. For lvl 2,
				// y=-1 gives a 5x5 layer three blocks down and y=0 gives a 3x3 layer two blocks
				// down. With lvl 0 no layer is built.
				for(int y = 1 - lvl; y <= 0; y++){
					for(int x = y - 1; x <= 1 - y; x++){
						for(int z = y - 1; z <= 1 - y; z++){
							world.getBlockAt(loc.getBlockX() + x, loc.getBlockY() + (y - 2), loc.getBlockZ() + z).setType(Material.IRON_BLOCK);
						}
					}
				}
				// The beacon goes one block below the player, directly on the top 3x3 layer.
				world.getBlockAt(loc.getBlockX(), loc.getBlockY() - 1, loc.getBlockZ()).setType(Material.BEACON);
				p.sendMessage(Main.prefix + "§aThe Beacon (Level: " + lvl + ") was successfully placed!");
			} catch (Exception e) {
				p.sendMessage(Main.prefix + "§cThe Beacon could not be placed!");
			}
		}catch(Exception e){
			p.sendMessage(Main.prefix + "Please use §6/beacon <Level>");
		}
	}
}
