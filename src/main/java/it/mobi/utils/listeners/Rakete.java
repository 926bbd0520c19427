package it.mobi.utils.listeners;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class Rakete implements Listener {
    // Names of the players /rocket launched; the fall damage of their next landing is cancelled.
    public static Set<String> launched = new HashSet<>();

    @EventHandler
    public void PlayerFall(EntityDamageEvent e) {
        if (e.getCause() == DamageCause.FALL && e.getEntity() instanceof Player && launched.remove(((Player) e.getEntity()).getName())) {
            e.setCancelled(true);
        }
    }
}
