// Stand-in for the Bukkit server API: a plugin's config.yml and the defaults in its jar, through SnakeYAML.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
    private final Map<String, Object> defaults;

    public FileConfiguration(String yaml, String defaultsYaml) {
        super(parse(yaml));
        defaults = parse(defaultsYaml);
    }

    private static Map<String, Object> parse(String yaml) {
        Map<String, Object> map = yaml == null ? null : new Yaml().load(yaml);
        return map == null ? new LinkedHashMap<>() : map;
    }

    public FileConfiguration options() {
        return this;
    }

    /**
     * Copies only missing top-level keys; Bukkit also fills missing keys inside existing sections.
     */
    public FileConfiguration copyDefaults(boolean copy) {
        if (copy) defaults.forEach(map::putIfAbsent);
        return this;
    }

    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(map);
    }
}
