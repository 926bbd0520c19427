// Stand-in for the Bukkit server API: block materials.
package org.bukkit;

public enum Material { AIR, IRON_BLOCK, BEACON }
