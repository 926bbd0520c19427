/*
 * Enables the plugin. It loads the config, writes the bundled default config if none exists, binds
 * nine commands to their executors and registers the rocket and death listeners. The lastdeath
 * command and the death listener are given this plugin instance, which lets them reach its config.
 */
package it.mobi.utils.main;

import it.mobi.utils.commands.CMDbeacon;
import it.mobi.utils.commands.CMDcraft;
import it.mobi.utils.commands.CMDechest;
import it.mobi.utils.commands.CMDfly;
import it.mobi.utils.commands.CMDgm;
import it.mobi.utils.commands.CMDheal;
import it.mobi.utils.commands.CMDlastdeath;
import it.mobi.utils.commands.CMDrocket;
import it.mobi.utils.commands.CMDvanish;
import it.mobi.utils.listeners.Rakete;
import it.mobi.utils.listeners.SpielerTod;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    /**
     * The commands and SpielerTod put this prefix in front of messages to players.
     */
    public static String prefix = "§5[Tarn's Utils]§r ";

    public void onEnable() {
        reloadConfig();
        saveDefaultConfig();
        // Each command name must be declared in plugin.yml; otherwise getCommand returns null and
        // enabling fails here.
        getCommand("heal").setExecutor(new CMDheal());
        getCommand("vanish").setExecutor(new CMDvanish());
        getCommand("fly").setExecutor(new CMDfly());
        getCommand("craft").setExecutor(new CMDcraft());
        getCommand("echest").setExecutor(new CMDechest());
        getCommand("gm").setExecutor(new CMDgm());
        getCommand("beacon").setExecutor(new CMDbeacon());
        getCommand("rocket").setExecutor(new CMDrocket());
        getCommand("lastdeath").setExecutor(new CMDlastdeath(this));
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new Rakete(), this);
        pm.registerEvents(new SpielerTod(this), this);
        // Runs after the listeners are registered, and reloads the file that saveDefaultConfig may
        // have just written.
        registerConfig();
        getLogger().info("--=[ Tarn's Utils is active! ]=--");
    }

    private void registerConfig() {
        reloadConfig();
        // Fills keys missing from the file with the bundled defaults before saving, so an older
        // config file gains new settings.
        getConfig().options().copyDefaults(true);
        saveConfig();
    }
}
