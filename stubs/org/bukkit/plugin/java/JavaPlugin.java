// Stand-in for the Bukkit server API (no registry here serves it): only what the plug-in and the console call.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;

/** A plug-in's main class; the server hands it its data folder and the commands of its plugin.yml. */
public abstract class JavaPlugin {

    private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();
    private File dataFolder;
    private Map<String, Command> commands;

    /** Called by the server before onLoad. */
    public final void init(File dataFolder, Map<String, Command> commands) {
        this.dataFolder = dataFolder;
        this.commands = commands;
        plugins.put(getClass(), this);
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        // An uninitialised class gives null here; Bukkit throws instead.
        return type.cast(plugins.get(type));
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /** Returns null for a name that plugin.yml does not declare. */
    public Command getCommand(String name) {
        return commands.get(name);
    }

    public void onLoad() {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
