// Stand-in for the Bukkit server API: the server's players and plugin manager.
package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Bukkit {
    static final Map<String, Player> players = new LinkedHashMap<>();
    static PluginManager pluginManager = new PluginManager();

    /**
     * Whole names only here; Bukkit also matches by name prefix.
     */
    public static Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public static void broadcastMessage(String message) {
        Console.out.println("[broadcast] " + message);
    }

    public static Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }
}
