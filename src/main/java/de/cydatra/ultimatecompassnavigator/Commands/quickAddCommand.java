/*
 * Adds one GUI item for the material in the player's main hand at a chosen slot, with the player's
 * current world and position as its teleport target. After checking the arguments, it handles each
 * of the fifteen per-item keys the same way: read the list from Config into CompassCommand's
 * static field, append this item's value, and save the list back. All lists therefore grow by one
 * in step, and the new item sits at the same index in each. New items get the name switch on, lore
 * off and fixed placeholder lore text, and the player receives a summary of the stored location.
 */
package de.cydatra.ultimatecompassnavigator.Commands;

import de.cydatra.ultimatecompassnavigator.Main;
import de.cydatra.ultimatecompassnavigator.Other.Config;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Registered by Main for the "add" command.
 */
public class quickAddCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A sender that is not a player falls through to false and gets no message.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (player.hasPermission("compasstp.add")) {
                // needs the display name and the slot
                if(args.length > 1) {

                    //Display Name
                    String temp_display_name = ChatColor.translateAlternateColorCodes('&', args[0]);

                    //Material
                    String temp_material = player.getInventory().getItemInMainHand().getType().toString();

                    //Slot
                    int temp_slot;
                    // A second argument that is not an integer gets the usage, and one outside
                    // 0..26 the range error; nothing is added then.
                    try {
                        // Example: "/add &6Home 13" stores the display name §6Home for slot 13,
                        // because translateAlternateColorCodes turns each "&" color code into its
                        // "§" form.
                        temp_slot = Integer.parseInt(args[1]);
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    // The range 0 to 26 matches the 27 slots of the inventory that CompassCommand
                    // builds.
                    if (temp_slot < 0 || temp_slot > 26) {
                        player.sendMessage(Main.getErrorPrefix() + "Please use a number between §f0 §7and §f26");
                        return true;
                    }
                    // An item is added only when none exist yet or no stored item uses this
                    // material, checked against the in-memory lists. Otherwise the method still
                    // returns true, with no message and nothing written. Example: with a STONE
                    // item already stored, holding stone and running the command changes nothing.
                    if (CompassCommand.item_on.size() == 0 || !CompassCommand.item_material.contains(temp_material)) {
                        // Each list is reloaded just before its append, so the new entry follows
                        // whatever Config already holds under that key.
                        if (Config.contains("item_on")) {
                            CompassCommand.item_on = Config.getBooleanList("item_on");
                        }
                        // An assert statement runs only when the JVM has assertions enabled;
                        // without that it checks nothing.
                        assert CompassCommand.item_on != null;
                        // New items start enabled.
                        CompassCommand.item_on.add(true);
                        try {
                            Config.set("item_on", CompassCommand.item_on);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (Config.contains("item_slot")) {
                            CompassCommand.item_slot = Config.getIntegerList("item_slot");
                        }
                        assert CompassCommand.item_slot != null;
                        // The slot already passed the 0 to 26 check above.
                        CompassCommand.item_slot.add(temp_slot);
                        try {
                            Config.set("item_slot", CompassCommand.item_slot);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (Config.contains("item_material")) {
                            CompassCommand.item_material = Config.getStringList("item_material");
                        }
                        assert CompassCommand.item_material != null;
                        // The material is the enum name of the held item's type, as
                        // CompassCommand's Material.valueOf expects.
                        CompassCommand.item_material.add(temp_material);
                        try {
                            Config.set("item_material", CompassCommand.item_material);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (Config.contains("item_meta_on")) {
                            CompassCommand.item_meta_on = Config.getBooleanList("item_meta_on");
                        }
                        assert CompassCommand.item_meta_on != null;
                        // The meta and name switches start on, so the typed display name shows in
                        // the GUI.
                        CompassCommand.item_meta_on.add(true);
                        try {
                            Config.set("item_meta_on", CompassCommand.item_meta_on);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (Config.contains("item_meta_display_name_on")) {
                            CompassCommand.item_meta_display_name_on = Config.getBooleanList("item_meta_display_name_on");
                        }
                        assert CompassCommand.item_meta_display_name_on != null;
                        CompassCommand.item_meta_display_name_on.add(true);
                        try {
                            Config.set("item_meta_display_name_on", CompassCommand.item_meta_display_name_on);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (Config.contains("item_meta_display_name")) {
                            CompassCommand.item_meta_display_name = Config.getStringList("item_meta_display_name");
                        }
                        assert CompassCommand.item_meta_display_name != null;
                        CompassCommand.item_meta_display_name.add(temp_display_name);
                        try {
                            Config.set("item_meta_display_name", CompassCommand.item_meta_display_name);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (Config.contains("item_meta_lore_on")) {
                            CompassCommand.item_meta_lore_on = Config.getBooleanList("item_meta_lore_on");
                        }
                        assert CompassCommand.item_meta_lore_on != null;
                        // Lore starts off, and both line switches start off as well.
                        CompassCommand.item_meta_lore_on.add(false);
                        try {
                            Config.set("item_meta_lore_on", CompassCommand.item_meta_lore_on);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (Config.contains("item_meta_lore_line_1_on")) {
                            CompassCommand.item_meta_lore_line_1_on = Config.getBooleanList("item_meta_lore_line_1_on");
                        }
                        assert CompassCommand.item_meta_lore_line_1_on != null;
                        CompassCommand.item_meta_lore_line_1_on.add(false);
                        try {
                            Config.set("item_meta_lore_line_1_on", CompassCommand.item_meta_lore_line_1_on);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (Config.contains("item_meta_lore_line_1")) {
                            CompassCommand.item_meta_lore_line_1 = Config.getStringList("item_meta_lore_line_1");
                        }
                        assert CompassCommand.item_meta_lore_line_1 != null;
                        // Placeholder text is stored even though the line is off, so the text
                        // lists keep the same length as the other lists.
                        CompassCommand.item_meta_lore_line_1.add("§6This is Lore Line §f1");
                        try {
                            Config.set("item_meta_lore_line_1", CompassCommand.item_meta_lore_line_1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (Config.contains("item_meta_lore_line_2_on")) {
                            CompassCommand.item_meta_lore_line_2_on = Config.getBooleanList("item_meta_lore_line_2_on");
                        }
                        assert CompassCommand.item_meta_lore_line_2_on != null;
                        CompassCommand.item_meta_lore_line_2_on.add(false);
                        try {
                            Config.set("item_meta_lore_line_2_on", CompassCommand.item_meta_lore_line_2_on);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (Config.contains("item_meta_lore_line_2")) {
                            CompassCommand.item_meta_lore_line_2 = Config.getStringList("item_meta_lore_line_2");
                        }
                        assert CompassCommand.item_meta_lore_line_2 != null;
                        CompassCommand.item_meta_lore_line_2.add("§6This is Lore Line §f2");
                        try {
                            Config.set("item_meta_lore_line_2", CompassCommand.item_meta_lore_line_2);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (Config.contains("item_tp_world")) {
                            CompassCommand.item_tp_world = Config.getStringList("item_tp_world");
                        }
                        assert CompassCommand.item_tp_world != null;
                        // The teleport target is the player's world name and exact double
                        // coordinates at the moment of the command.
                        CompassCommand.item_tp_world.add(player.getWorld().getName());
                        try {
                            Config.set("item_tp_world", CompassCommand.item_tp_world);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (Config.contains("item_tp_x")) {
                            CompassCommand.item_tp_x = Config.getDoubleList("item_tp_x");
                        }
                        assert CompassCommand.item_tp_x != null;
                        // getLocation is called separately for each coordinate, and all three
                        // calls happen during this one command.
                        CompassCommand.item_tp_x.add(player.getLocation().getX());
                        try {
                            Config.set("item_tp_x", CompassCommand.item_tp_x);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (Config.contains("item_tp_y")) {
                            CompassCommand.item_tp_y = Config.getDoubleList("item_tp_y");
                        }
                        assert CompassCommand.item_tp_y != null;
                        CompassCommand.item_tp_y.add(player.getLocation().getY());
                        try {
                            Config.set("item_tp_y", CompassCommand.item_tp_y);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (Config.contains("item_tp_z")) {
                            CompassCommand.item_tp_z = Config.getDoubleList("item_tp_z");
                        }
                        assert CompassCommand.item_tp_z != null;
                        CompassCommand.item_tp_z.add(player.getLocation().getZ());
                        try {
                            Config.set("item_tp_z", CompassCommand.item_tp_z);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The item number is the new size of item_on, counting from 1. Example:
                        // with two stored items, the new one is the third and the message shows
                        // "Item3".
                        player.sendMessage(Main.getPrefix() + "You created Item" + CompassCommand.item_on.size() + "\n" + Main.getPrefix() + "Teleport-Location for item" + CompassCommand.item_on.size() + "\n" + Main.getPrefix() + "World: §f" + player.getWorld().getName() + "\n" + Main.getPrefix() + "X: §f" + player.getLocation().getX() + "\n" + Main.getPrefix() + "Y: §f" + player.getLocation().getY() + "\n" + Main.getPrefix() + "Z: §f" + player.getLocation().getZ());
                    }
                    // Reached by any player who passes the argument checks, whether or not an item
                    // was added.
                    return true;
                }
            } else {
                // Players without compasstp.add get this error and then the false result below, so
                // the usage text follows it.
                player.sendMessage(Main.getErrorPrefix() + "You don't have the permission to do this\n" + Main.getErrorPrefix() + "permission: §fcompasstp.add");
            }
        }
        // Reached by non-players, by players with fewer than two arguments or a non-numeric slot,
        // and by players without the permission. The false result makes the server print the
        // usage.
        return false;
    }
}
