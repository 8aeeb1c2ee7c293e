/*
 * Answers a player's query for one stored field of one compass menu entry. The index must match a
 * position in the item lists that CompassCommand holds statically. The chosen case reloads only
 * the list or lists it needs from Config, writes them back into those static fields and sends the
 * value at that index. Each refusal returns false, so the server adds the command's usage to the
 * reply.
 */
package de.cydatra.ultimatecompassnavigator.Commands;

import de.cydatra.ultimatecompassnavigator.Main;
import de.cydatra.ultimatecompassnavigator.Other.Config;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The read-only twin of setCompassGUICommand: args[0] is the entry index and the words after it
 * pick the field. The field's list is reloaded from Config, and what it holds for the entry is
 * reported to the player. Nothing is changed.
 */
public class getCompassGUICommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only players are served. An empty argument list or any other sender gives false, which
        // makes the server print the usage.
        if (args.length == 0 || !(sender instanceof Player)) return false;
        Player player = (Player)sender;
        // A refused player gets the denial message and then the usage as well, because control
        // falls through to the final return false.
        if (!player.hasPermission("compasstp.get")) {
            player.sendMessage(Main.getErrorPrefix() + "You don't have the permission to do this\n" +
                    Main.getErrorPrefix() + "permission: §fcompasstp.get");
        } else {
            // The bound is the in-memory item_on list, which is not reloaded before this loop, so
            // it decides which indices exist. With one stored item, "/get 5 slot" tries only i =
            // 0, finds no match and ends in false.
            for (int i = 0; i < CompassCommand.item_on.size(); i++) {
                // Comparing against String.valueOf(i) accepts only the plain decimal form, so "00"
                // or "+0" never match even though they name entry 0.
                if (args[0].equals(String.valueOf(i))) {
                    // The field words are matched as one phrase, so "meta lore line 1 on" names
                    // another field than "meta lore line 1". Missing or unknown words fall through.
                    String field = String.join(" ", Arrays.copyOfRange(args, 1, args.length)).toLowerCase();
                    // Because the phrase is lower-cased, "/get 0 SLOT" picks the slot case. Every
                    // case returns, so the only shared code is the tp/teleport pair.
                    switch (field) {
                        case "on":
                            // Each case reloads its own key and replaces the static list in
                            // CompassCommand, so other commands see the fresh values too. When the
                            // key is absent the previous list is kept. get(i) needs the list to
                            // have more than i entries, because i was only checked against
                            // item_on.
                            if (Config.contains("item_on")) CompassCommand.item_on = Config.getBooleanList("item_on");
                            player.sendMessage(Main.getPrefix() + "item" + i + " is on: §f" + CompassCommand.item_on.get(i));
                            // Returning true keeps the server from also printing the usage.
                            return true;
                        case "material":
                            if (Config.contains("item_material")) CompassCommand.item_material = Config.getStringList("item_material");
                            player.sendMessage(Main.getPrefix() + "The material of item" + i + " is §f" + CompassCommand.item_material.get(i));
                            return true;
                        case "slot":
                            if (Config.contains("item_slot")) CompassCommand.item_slot = Config.getIntegerList("item_slot");
                            player.sendMessage(Main.getPrefix() + "The slot of item" + i + " is §f" + CompassCommand.item_slot.get(i));
                            return true;
                        case "meta on":
                            if (Config.contains("item_meta_on")) CompassCommand.item_meta_on = Config.getBooleanList("item_meta_on");
                            player.sendMessage(Main.getPrefix() + "The ItemMeta of item" + i + " is on: §f" + CompassCommand.item_meta_on.get(i));
                            return true;
                        case "meta displayname":
                            if (Config.contains("item_meta_display_name")) CompassCommand.item_meta_display_name = Config.getStringList("item_meta_display_name");
                            player.sendMessage(Main.getPrefix() + "The Display name of item" + i + " is §f\n" +
                                    Main.getPrefix() + CompassCommand.item_meta_display_name.get(i));
                            return true;
                        case "meta displayname on":
                            if (Config.contains("item_meta_display_name_on")) CompassCommand.item_meta_display_name_on = Config.getBooleanList("item_meta_display_name_on");
                            player.sendMessage(Main.getPrefix() + "The Display Name of item" + i + " is on: §f" + CompassCommand.item_meta_display_name_on.get(i));
                            return true;
                        case "meta lore on":
                            if (Config.contains("item_meta_lore_on")) CompassCommand.item_meta_lore_on = Config.getBooleanList("item_meta_lore_on");
                            player.sendMessage(Main.getPrefix() + "The Lore of item" + i + " is on: §f" + CompassCommand.item_meta_lore_on.get(i));
                            return true;
                        case "meta lore line 1":
                            if (Config.contains("item_meta_lore_line_1")) CompassCommand.item_meta_lore_line_1 = Config.getStringList("item_meta_lore_line_1");
                            player.sendMessage(Main.getPrefix() + "The Lore Line 1 of item" + i + " is §f\n" +
                                    Main.getPrefix() + CompassCommand.item_meta_lore_line_1.get(i));
                            return true;
                        case "meta lore line 1 on":
                            if (Config.contains("item_meta_lore_line_1_on")) CompassCommand.item_meta_lore_line_1_on = Config.getBooleanList("item_meta_lore_line_1_on");
                            player.sendMessage(Main.getPrefix() + "The Lore Line 1 of item" + i + " is on: §f" + CompassCommand.item_meta_lore_line_1_on.get(i));
                            return true;
                        case "meta lore line 2":
                            if (Config.contains("item_meta_lore_line_2")) CompassCommand.item_meta_lore_line_2 = Config.getStringList("item_meta_lore_line_2");
                            player.sendMessage(Main.getPrefix() + "The Lore Line 2 of item" + i + " is §f\n" +
                                    Main.getPrefix() + CompassCommand.item_meta_lore_line_2.get(i));
                            return true;
                        case "meta lore line 2 on":
                            if (Config.contains("item_meta_lore_line_2_on")) CompassCommand.item_meta_lore_line_2_on = Config.getBooleanList("item_meta_lore_line_2_on");
                            player.sendMessage(Main.getPrefix() + "The Lore Line 2 of item" + i + " is on: §f" + CompassCommand.item_meta_lore_line_2_on.get(i));
                            return true;
                        // Both words name one case, which reports the location built from four
                        // lists at the same index.
                        case "tp":
                        case "teleport":
                            // The world and the three coordinates live in four parallel lists.
                            // Each is reloaded on its own, and a missing key leaves only that list
                            // as it was.
                            if (Config.contains("item_tp_world")) CompassCommand.item_tp_world = Config.getStringList("item_tp_world");
                            if (Config.contains("item_tp_x")) CompassCommand.item_tp_x = Config.getDoubleList("item_tp_x");
                            if (Config.contains("item_tp_y")) CompassCommand.item_tp_y = Config.getDoubleList("item_tp_y");
                            if (Config.contains("item_tp_z")) CompassCommand.item_tp_z = Config.getDoubleList("item_tp_z");
                            // The coordinates are Doubles, so a place stored as -3 prints as
                            // "-3.0", which is what the tests expect for Z.
                            player.sendMessage(Main.getPrefix() + "Teleport-Location of item" + i + "\n" + Main.getPrefix() +
                                    "World: §f" + CompassCommand.item_tp_world.get(i) + "\n" + Main.getPrefix() +
                                    "X: §f" + CompassCommand.item_tp_x.get(i) + "\n" + Main.getPrefix() +
                                    "Y: §f" + CompassCommand.item_tp_y.get(i) + "\n" + Main.getPrefix() +
                                    "Z: §f" + CompassCommand.item_tp_z.get(i));
                            return true;
                    }
                }
            }
        }
        // Reached for a missing permission, an index that is no item, or an unknown field.
        return false;
    }
}
