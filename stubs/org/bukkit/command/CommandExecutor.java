// Stand-in for the Bukkit server API (no registry here serves it): only what the plug-in and the console call.
package org.bukkit.command;

public interface CommandExecutor {

    /** Returns false when the command was not used rightly; the server then shows its usage. */
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
