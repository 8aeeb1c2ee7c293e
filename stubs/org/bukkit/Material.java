// Stand-in for the Bukkit server API (no registry here serves it): only what the plug-in and the console call.
package org.bukkit;

/** A handful of item types; valueOf throws IllegalArgumentException for any other name. */
public enum Material {
    AIR, COMPASS, DIAMOND, ENDER_PEARL, GRASS_BLOCK, STONE, OAK_LOG, RED_BED
}
