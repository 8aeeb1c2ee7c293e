/*
 * Plugin entry class. On enable it creates the Config and loads each of the sixteen keys behind
 * CompassCommand's static fields, writing the current default for any key that is missing. It then
 * registers the inventory click listener, the command executors and the tab completers. The
 * message prefixes it exposes are used by the command classes. Loading runs before command
 * registration, and constructing CompassCommand there resets gui_name to its default afterwards.
 */
package de.cydatra.ultimatecompassnavigator;

import de.cydatra.ultimatecompassnavigator.Commands.CompassCommand;
import de.cydatra.ultimatecompassnavigator.Commands.getCompassGUICommand;
import de.cydatra.ultimatecompassnavigator.Commands.quickAddCommand;
import de.cydatra.ultimatecompassnavigator.Commands.setCompassGUICommand;
import de.cydatra.ultimatecompassnavigator.Listener.InventoryClickListener;
import de.cydatra.ultimatecompassnavigator.Other.Config;
import de.cydatra.ultimatecompassnavigator.TabCompletes.set_get_TabComplete;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    /**
     * The "§" sequences are Minecraft formatting codes. Callers place this prefix at the start of
     * each error line.
     */
    public static String getErrorPrefix() {
        return "§8┃ §4ERROR §8» §7";
    }

    /**
     * Prefix for normal messages, such as each line of quickAddCommand's summary.
     */
    public static String getPrefix() {
        return "§8┃ §a CompassTP §8» §7";
    }

    @Override
    public void onLoad() {
        // Written to System.out rather than to the plugin's logger.
        System.out.println("§8| §a CompassTP §8» §7" + "Loading " + "§aCompassTP");
    }

    @Override
    public void onEnable() {
        System.out.println("§8| §a CompassTP §8» §7" + "Enabling " + "§aCompassTP");
        // Created first, before any of the static Config calls in this method.
        new Config();
        // Missing keys are written with their defaults, so Config holds every key after the first
        // enable. Empty lists mean the GUI has no items.
        if (Config.contains("gui_name")) {
            CompassCommand.gui_name = (String) Config.get("gui_name");
        } else {
            try {
                Config.set("gui_name", "§6Compass GUI");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The remaining keys follow the same load-or-write pattern as CompassCommand.onCommand, so
        // the lists are filled before any command can run.
        if(Config.contains("item_on")) {
            CompassCommand.item_on = Config.getBooleanList("item_on");
        } else {
            try {
                Config.set("item_on", CompassCommand.item_on);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (Config.contains("item_slot")) {
            CompassCommand.item_slot = Config.getIntegerList("item_slot");
        }else {
            try {
                Config.set("item_slot", CompassCommand.item_slot);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (Config.contains("item_material")) {
            CompassCommand.item_material = Config.getStringList("item_material");
        }else {
            try {
                Config.set("item_material", CompassCommand.item_material);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (Config.contains("item_meta_on")) {
            CompassCommand.item_meta_on = Config.getBooleanList("item_meta_on");
        } else {
            try {
                Config.set("item_meta_on", CompassCommand.item_meta_on);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(Config.contains("item_meta_display_name_on")) {
            CompassCommand.item_meta_display_name_on = Config.getBooleanList("item_meta_display_name_on");
        }else {
            try {
                Config.set("item_meta_display_name_on", CompassCommand.item_meta_display_name_on);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(Config.contains("item_meta_display_name")) {
            CompassCommand.item_meta_display_name = Config.getStringList("item_meta_display_name");
        }else {
            try {
                Config.set("item_meta_display_name", CompassCommand.item_meta_display_name);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(Config.contains("item_meta_lore_on")) {
            CompassCommand.item_meta_lore_on = Config.getBooleanList("item_meta_lore_on");
        }else {
            try {
                Config.set("item_meta_lore_on", CompassCommand.item_meta_lore_on);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (Config.contains("item_meta_lore_line_1_on")) {
            CompassCommand.item_meta_lore_line_1_on = Config.getBooleanList("item_meta_lore_line_1_on");
        } else {
            try {
                Config.set("item_meta_lore_line_1_on", CompassCommand.item_meta_lore_line_1_on);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (Config.contains("item_meta_lore_line_1")) {
            CompassCommand.item_meta_lore_line_1 = Config.getStringList("item_meta_lore_line_1");
        }else {
            try {
                Config.set("item_meta_lore_line_1", CompassCommand.item_meta_lore_line_1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (Config.contains("item_meta_lore_line_2_on")) {
            CompassCommand.item_meta_lore_line_2_on = Config.getBooleanList("item_meta_lore_line_2_on");
        } else {
            try {
                Config.set("item_meta_lore_line_2_on", CompassCommand.item_meta_lore_line_2_on);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(Config.contains("item_meta_lore_line_2")) {
            CompassCommand.item_meta_lore_line_2 = Config.getStringList("item_meta_lore_line_2");
        }else {
            try {
                Config.set("item_meta_lore_line_2", CompassCommand.item_meta_lore_line_2);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(Config.contains("item_tp_world")) {
            CompassCommand.item_tp_world = Config.getStringList("item_tp_world");
        }else {
            try {
                Config.set("item_tp_world", CompassCommand.item_tp_world);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(Config.contains("item_tp_x")) {
            CompassCommand.item_tp_x = Config.getDoubleList("item_tp_x");
        }else {
            try {
                Config.set("item_tp_x", CompassCommand.item_tp_x);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(Config.contains("item_tp_y")) {
            CompassCommand.item_tp_y = Config.getDoubleList("item_tp_y");
        }else {
            try {
                Config.set("item_tp_y", CompassCommand.item_tp_y);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(Config.contains("item_tp_z")) {
            CompassCommand.item_tp_z = Config.getDoubleList("item_tp_z");
        }else {
            try {
                Config.set("item_tp_z", CompassCommand.item_tp_z);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The listener and commands are registered only after every list has been loaded.
        listenerRegistration();
        commandRegistration();
    }

    @Override
    public void onDisable() {
        System.out.println("§8| §a CompassTP §8» §7" + "Disabling " + "§aCompassTP");
    }

    private void listenerRegistration() {
        PluginManager pluginManager = Bukkit.getPluginManager();
        // One InventoryClickListener instance is registered for the whole plugin.
        pluginManager.registerEvents(new InventoryClickListener(), this);
    }

    private void commandRegistration() {
        // getCommand returns null for a name the plugin description does not declare, so each of
        // these four names has to be declared there.
        getCommand("compass").setExecutor(new CompassCommand());
        getCommand("set").setExecutor(new setCompassGUICommand());
        getCommand("get").setExecutor(new getCompassGUICommand());
        getCommand("add").setExecutor(new quickAddCommand());
        // The set and get commands use the same completer class, each with its own instance.
        getCommand("set").setTabCompleter(new set_get_TabComplete());
        getCommand("get").setTabCompleter(new set_get_TabComplete());
    }
}
