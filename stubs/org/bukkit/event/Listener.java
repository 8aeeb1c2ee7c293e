// Stand-in for the Bukkit server API (no registry here serves it): only what the plug-in and the console call.
package org.bukkit.event;

/** Marks a class whose @EventHandler methods the plugin manager calls. */
public interface Listener {
}
