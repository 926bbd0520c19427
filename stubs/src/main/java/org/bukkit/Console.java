// Stand-in for the Bukkit server: a console that loads the plugin from its plugin.yml, enables it and plays its players.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class Console {
    public static PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
    private static JavaPlugin plugin;
    private static World world;

    public static void main(String[] args) throws Exception {
        start(new File(args.length > 0 ? args[0] : "target/server"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                type(line);
            } catch (Exception e) {
                out.println("Error: " + e);
            }
        }
    }

    public static void start(File folder) throws Exception {
        Bukkit.players.clear();
        Bukkit.pluginManager = new PluginManager();
        world = new World("world");
        Map<String, Object> description;
        try (InputStream in = Console.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(folder, "plugins"));
        plugin.onEnable();
    }

    public static void type(String line) throws Exception {
        String[] words = line.trim().split(" +");
        if (line.isBlank()) {
            return;
        } else if (words[0].equals("join")) {
            Bukkit.players.put(words[1].toLowerCase(), new Player(words[1], words.length > 2 && words[2].equals("op"), new Location(world, 0, 64, 0)));
            return;
        } else if (words[0].equals("block")) {
            out.println(world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])).getType());
            return;
        }
        boolean look = words[0].equals("look");
        Player p = Bukkit.getPlayer(words[look ? 1 : 0]);
        String rest = String.join(" ", Arrays.copyOfRange(words, 2, words.length));
        if (p == null) {
            out.println("Nobody called " + words[look ? 1 : 0] + " is online");
        } else if (look) {
            out.println(p);
        } else if (words[1].startsWith("/")) {
            PluginCommand command = plugin.getCommand(words[1].substring(1));
            if (command == null) p.sendMessage("Unknown command");
            else command.execute(p, words[1].substring(1), rest.isEmpty() ? new String[0] : rest.split(" "));
        } else if (words[1].equals("tp")) {
            p.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
        } else if (words[1].equals("level")) {
            p.setLevel(Integer.parseInt(words[2]));
        } else if (words[1].equals("die")) {
            PlayerDeathEvent event = new PlayerDeathEvent(p, Math.min(7 * p.getLevel(), 100), p.getName() + " " + rest);
            Bukkit.getPluginManager().callEvent(event);
            if (event.getDeathMessage() != null && !event.getDeathMessage().isEmpty()) Bukkit.broadcastMessage(event.getDeathMessage());
        } else if (words[1].equals("fall")) {
            EntityDamageEvent event = new EntityDamageEvent(p, EntityDamageEvent.DamageCause.FALL);
            Bukkit.getPluginManager().callEvent(event);
            p.setVelocity(new Vector(0, 0, 0));
            // The typed amount is subtracted from health directly, and only when no listener
            // cancelled the event. This stub builds the EntityDamageEvent without any damage, so a
            // listener cannot read or change it. In Bukkit the event carries the damage and has
            // getDamage and setDamage, so the server applies whatever amount a handler leaves.
            if (!event.isCancelled()) p.setHealth(Math.max(0, p.getHealth() - Double.parseDouble(words[2])));
        } else {
            out.println("Unknown line: " + line);
        }
    }
}
