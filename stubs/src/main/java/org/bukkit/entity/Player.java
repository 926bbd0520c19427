// Stand-in for the Bukkit server API: an online player; an op has every permission, any other none.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.util.Vector;

public class Player implements CommandSender {
    private final String name;
    private final boolean op;
    private Location location;
    private double health = 20;
    private int foodLevel = 20;
    private float saturation = 5;
    private int level;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight;
    private Vector velocity = new Vector(0, 0, 0);
    private final Inventory enderChest = new Inventory("ENDER_CHEST");
    private Inventory openInventory;
    private final Set<String> hidden = new HashSet<>();

    public Player(String name, boolean op, Location location) {
        this.name = name;
        this.op = op;
        this.location = location;
    }

    /**
     * Ignores the name; Bukkit also checks permissions set on the player and declared defaults.
     */
    public boolean hasPermission(String permission) { return op; }
    public void sendMessage(String message) { Console.out.println("[to " + name + "] " + message); }
    public String getName() { return name; }
    public String getPlayerListName() { return name; }
    public Location getLocation() { return location; }
    public void teleport(Location location) { this.location = location; }
    public World getWorld() { return location.getWorld(); }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
    public boolean getAllowFlight() { return allowFlight; }
    public void setAllowFlight(boolean allowFlight) { this.allowFlight = allowFlight; }
    public double getHealth() { return health; }
    /**
     * Accepts any value; Bukkit throws for health below 0 or above the maximum.
     */
    public void setHealth(double health) { this.health = health; }
    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
    public void setSaturation(float saturation) { this.saturation = saturation; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public void setVelocity(Vector velocity) { this.velocity = velocity; }
    public Inventory getEnderChest() { return enderChest; }
    public void openInventory(Inventory inventory) { openInventory = inventory; }
    /**
     * Opens one whatever location and force are; Bukkit with force false opens none unless a
     * crafting table stands there.
     */
    public void openWorkbench(Location location, boolean force) { openInventory = new Inventory("WORKBENCH"); }

    public void hidePlayer(Player player) {
        if (player != this) hidden.add(player.name);
    }

    public void showPlayer(Player player) {
        hidden.remove(player.name);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Console.out.println("[sound " + name + "] " + sound);
    }

    @Override
    public String toString() {
        return name + " at " + location + " health " + health + " food " + foodLevel + " saturation " + saturation
                + " level " + level + " " + gameMode + " fly " + allowFlight + " velocity " + velocity
                + " inventory " + (openInventory == null ? "none" : openInventory) + " hidden from "
                + Bukkit.getOnlinePlayers().stream().filter(p -> p.hidden.contains(name)).map(Player::getName).collect(Collectors.toList());
    }
}
