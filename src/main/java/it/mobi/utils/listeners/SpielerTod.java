/*
 * On each player death, broadcasts the death message with the block coordinates, the level the
 * player had and the dropped experience in whole levels. It then stores the same values under
 * lastdeath.<player name> in the plugin's config and saves the file. The two static helpers
 * convert between experience points and levels.
 */
package it.mobi.utils.listeners;

import it.mobi.utils.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class SpielerTod implements Listener {
    /**
     * Plugin whose config receives the lastdeath entries.
     */
    private Main pl;

    public SpielerTod(Main pl) {
        this.pl = pl;
    }

    @EventHandler
    public void PlayerDeath(PlayerDeathEvent e) {
        Player p = e.getEntity();
        int X = e.getEntity().getLocation().getBlockX();
        int Y = e.getEntity().getLocation().getBlockY();
        int Z = e.getEntity().getLocation().getBlockZ();
        // The last figure is the dropped experience turned into whole levels; e.g. 10 dropped
        // points give expToLvl 1.3, which is floored to 1.
        Bukkit.broadcastMessage("§c" + e.getDeathMessage() + "\n§e[Location]   §6X:§7" + X + " §6Y:§7" + Y + " §6Z:§7" + Z + "\n§e[EXP] §6EXP-Level: §a" + p.getLevel() + "§7lvl §5-> §a" + (int) Math.floor(expToLvl(e.getDroppedExp())) + "§7lvl");
        try {
            // The keys are nested under the player's name, so a later death of the same player
            // overwrites the earlier entry.
            this.pl.getConfig().set("lastdeath." + p.getName() + ".World", e.getEntity().getLocation().getWorld().getName());
            this.pl.getConfig().set("lastdeath." + p.getName() + ".X", X);
            this.pl.getConfig().set("lastdeath." + p.getName() + ".Y", Y);
            this.pl.getConfig().set("lastdeath." + p.getName() + ".Z", Z);
            this.pl.getConfig().set("lastdeath." + p.getName() + ".Cause", e.getDeathMessage());
            this.pl.getConfig().set("lastdeath." + p.getName() + ".BeforeLevel", p.getLevel());
            this.pl.getConfig().set("lastdeath." + p.getName() + ".DroppedLevel", (int) Math.floor(expToLvl(e.getDroppedExp())));
            this.pl.saveConfig();
        } catch (Exception err) {
            // A failed write only notifies the dying player; the broadcast has already gone out.
            p.sendMessage(Main.prefix + "§cUnable to save the Death location to the config file.");
        }
        // Blanked after the custom broadcast so the server does not announce the death a second
        // time.
        e.setDeathMessage("");
    }

    // Converts an experience amount into a level, rounded down to one decimal.
    public static double expToLvl(double exp) {
        double lvl = 0;
        double needed = 0;
        // Walks level by level and subtracts each level's cost; the cost rises by 2 per level up
        // to level 15, by 5 up to 30, then by 9.
        while (exp > 0) {
            if (lvl <= 15)
                needed = 7 + lvl * 2;
            else if (lvl <= 30)
                needed = -38 + lvl * 5;
            else
                needed = -158 + lvl * 9;
            if (exp > needed) {
                lvl += 1;
            } else {
                // The remainder becomes a fraction of the current level; e.g. 10 points: 7 fill
                // level 0, then 3 of 9 add 0.33, giving 1.3 after flooring. Subtracting needed
                // after exp is set to 0 leaves exp negative, which ends the loop.
                lvl += exp / needed;
                exp = 0;
            }
            exp -= needed;
        }
        lvl = Math.floor(lvl * 10) / 10;
        return lvl;
    }
    /**
     * Total experience needed to reach a level, from one quadratic per range; e.g. level 16 gives
     * 256 + 96 = 352.
     */
    public static double lvlToExp(double lvl) {
        double ret;
        if(lvl <= 16) ret = Math.pow(lvl, 2) + 6 * lvl;
        else if(lvl <= 31) ret = 2.5 * Math.pow(lvl, 2) - 40.5 * lvl + 360;
        else ret = 4.5 * Math.pow(lvl, 2) - 162.5 * lvl + 2220;
        return ret;
    }
}
