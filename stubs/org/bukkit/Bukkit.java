// Stand-in for the Bukkit server API (no registry here serves it): only what the plug-in and the console call.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

/** The running server, reached statically: its worlds and its plugin manager. */
public final class Bukkit {

    private static final Map<String, World> worlds = new HashMap<>();
    private static PluginManager pluginManager = new PluginManager();

    static {
        for (String name : new String[] {"world", "world_nether", "world_the_end"}) {
            worlds.put(name, new World(name));
        }
    }

    private Bukkit() {
    }

    public static World getWorld(String name) {
        return worlds.get(name);
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /** A server start sets a new plugin manager, with no listeners yet. */
    public static void setPluginManager(PluginManager manager) {
        pluginManager = manager;
    }

    /**
     * The owner is ignored here; in Bukkit it becomes the inventory's holder.
     */
    public static Inventory createInventory(Player owner, int size, String title) {
        return new Inventory(size, title);
    }
}
