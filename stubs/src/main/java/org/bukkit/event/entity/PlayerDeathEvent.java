// Stand-in for the Bukkit server API: a player dies.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent {
    private final Player player;
    private final int droppedExp;
    private String deathMessage;

    /**
     * No drop list or kept-experience fields here, unlike Bukkit.
     */
    public PlayerDeathEvent(Player player, int droppedExp, String deathMessage) {
        this.player = player;
        this.droppedExp = droppedExp;
        this.deathMessage = deathMessage;
    }

    public Player getEntity() { return player; }
    public int getDroppedExp() { return droppedExp; }
    public String getDeathMessage() { return deathMessage; }
    public void setDeathMessage(String deathMessage) { this.deathMessage = deathMessage; }
}
