// Stand-in for the Bukkit server API: a plugin, with its commands and its config.yml in plugins/<name>/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private String name;
    private File configFile;
    private FileConfiguration config;

    @SuppressWarnings("unchecked")
    public void init(Map<String, Object> description, File pluginsFolder) {
        name = (String) description.get("name");
        configFile = new File(pluginsFolder, name + "/config.yml");
        ((Map<String, Object>) description.get("commands")).keySet().forEach(command -> commands.put(command, new PluginCommand()));
    }

    public void onEnable() {
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    private String resource(String file) {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(file)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    /**
     * Defaults are used only through copyDefaults here; Bukkit's getters also fall back to them.
     */
    public void reloadConfig() {
        try {
            config = new FileConfiguration(configFile.exists() ? Files.readString(configFile.toPath()) : null, resource("config.yml"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * An I/O error is thrown here; Bukkit logs it instead.
     */
    public void saveConfig() {
        write(getConfig().saveToString());
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) write(resource("config.yml"));
    }

    private void write(String text) {
        try {
            configFile.getParentFile().mkdirs();
            Files.writeString(configFile.toPath(), text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
