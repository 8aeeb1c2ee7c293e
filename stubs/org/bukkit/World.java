// Stand-in for the Bukkit server API (no registry here serves it): only what the plug-in and the console call.
package org.bukkit;

public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
