// Stand-in for the Bukkit server API (no registry here serves it): only what the plug-in and the console call.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

    /** Returns the suggestions for the last argument, or null for the server's default. */
    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
