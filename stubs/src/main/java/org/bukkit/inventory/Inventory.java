// Stand-in for the Bukkit server API: an inventory of a given type.
package org.bukkit.inventory;

public class Inventory {
    private final String type;

    public Inventory(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
