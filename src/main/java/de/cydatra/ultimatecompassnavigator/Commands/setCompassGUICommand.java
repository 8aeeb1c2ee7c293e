/*
 * Lets a player edit the settings of one numbered item by command: its on flag, material,
 * inventory slot, meta, display name and lore toggles, lore text and teleport target. Each setting
 * is a public static list on CompassCommand, and entry i of every list belongs to item i. Every
 * edit follows the same order: reload that list from Config when the key exists, change entry i,
 * write the whole list back with Config.set, then tell the player the new value. Only a Player
 * with the compasstp.set permission gets this far, and a false result makes Bukkit print the
 * command's usage.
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

public class setCompassGUICommand implements CommandExecutor {
    /**
     * Returns true once an edit is made or a slot is rejected. Every other path ends at the final
     * return false.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console senders and calls without an index and a field return false, so Bukkit shows the
        // command's usage text. The meta branches check that their further words are there.
        if (args.length < 2 || !(sender instanceof Player)) return false;
        Player player = (Player)sender;
        // A player without the permission gets this error and then falls to the final return
        // false, so Bukkit's usage text follows it.
        if (!player.hasPermission("compasstp.set")) {
            player.sendMessage(Main.getErrorPrefix() + "You don't have the permission to do this\n" +
                    Main.getErrorPrefix() + "permission: §fcompasstp.set");
        } else {
            // The loop bound, item_on.size(), sets the valid indices. With three entries, "0" to
            // "2" can match and "3" matches nothing. Every other list must hold at least that many
            // entries, or List.set throws IndexOutOfBoundsException for a high i. An empty item_on
            // means no pass runs and the usage is shown.
            for (int i = 0; i < CompassCommand.item_on.size(); i++) {
                // args[0] is compared with each index in turn. A first argument that is no index,
                // such as a word, matches none and gets the usage. For args[0] = "2", only the pass
                // with i == 2 does any work.
                if (args[0].equals(String.valueOf(i))) {
                    if (args[1].equalsIgnoreCase("on")) {
                        // When the config holds the key, the stored list replaces the in-memory
                        // one before the change. The toggle therefore works on the stored values,
                        // and the write-back carries those values plus this one change. This may
                        // change item_on's size, but the branch returns before the loop checks it
                        // again.
                        if (Config.contains("item_on")) CompassCommand.item_on = Config.getBooleanList("item_on");
                        // This check runs only when the JVM has assertions enabled; otherwise a
                        // null list fails at the next line with a NullPointerException.
                        assert CompassCommand.item_on != null;
                        // Each "on" branch flips the stored flag rather than setting it, so
                        // sending the same command twice restores the first value.
                        CompassCommand.item_on.set(i, !CompassCommand.item_on.get(i));
                        try {
                            // A failed save is only printed to the console. The in-memory list
                            // keeps the new value and the player still gets the success message.
                            Config.set("item_on", CompassCommand.item_on);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The message is built after the flip, so "from" negates the current
                        // value. If the flag was false it is now true, and the text reads "from
                        // false to true".
                        player.sendMessage(Main.getPrefix() + "You changed item" + i + " from §f" +
                                !CompassCommand.item_on.get(i) + " §7to §f" + CompassCommand.item_on.get(i));
                        return true;
                    } else if (args[1].equalsIgnoreCase("material")) {
                        if (Config.contains("item_material")) CompassCommand.item_material = Config.getStringList("item_material");
                        assert CompassCommand.item_material != null;
                        // Takes the Material name of whatever the player holds in the main hand,
                        // such as DIAMOND_SWORD, so the player picks the material by holding the
                        // item rather than typing a name.
                        CompassCommand.item_material.set(i, player.getInventory().getItemInMainHand().getType().toString());
                        try {
                            Config.set("item_material", CompassCommand.item_material);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        player.sendMessage(Main.getPrefix() + "You set the material of item" + i + " to §f" + CompassCommand.item_material.get(i));
                        return true;
                    } else if (args[1].equalsIgnoreCase("slot")) {
                        // The slot must be 0 through 26, which covers 27 slots in total. Wrong
                        // argument counts and out-of-range values get the same message, as does a
                        // slot that is no number of up to nine digits (these always fit an int).
                        // The branch returns true even when it rejects the input, so no usage text
                        // follows the error.
                        if (args.length!=3 || !args[2].matches("-?\\d{1,9}") || Integer.parseInt(args[2]) < 0 || Integer.parseInt(args[2]) > 26) {
                            player.sendMessage(Main.getErrorPrefix() + "Please use a number between §f0 §7and §f26");
                        } else {
                            // args[2] has already passed the pattern and range check above, so
                            // this second parse cannot throw.
                            if (Config.contains("item_slot")) CompassCommand.item_slot = Config.getIntegerList("item_slot");
                            assert CompassCommand.item_slot != null;
                            // The slot is stored without checking whether another item already
                            // uses it.
                            CompassCommand.item_slot.set(i, Integer.parseInt(args[2]));
                            try {
                                Config.set("item_slot", CompassCommand.item_slot);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            player.sendMessage(Main.getPrefix() + "You set the slot of item" + i + " to §f" + CompassCommand.item_slot.get(i));
                        }
                        return true;
                    } else if (args[1].equalsIgnoreCase("meta") && args.length > 2) {
                        // Each level is entered only when the words it reads are there; a shorter
                        // command falls through to the usage.
                        if (args[2].equalsIgnoreCase("on")) {
                            if (Config.contains("item_meta_on")) CompassCommand.item_meta_on = Config.getBooleanList("item_meta_on");
                            assert CompassCommand.item_meta_on != null;
                            // Toggles whether item i uses its meta at all. The display name and
                            // lore branches below keep their own separate flags.
                            CompassCommand.item_meta_on.set(i, !CompassCommand.item_meta_on.get(i));
                            try {
                                Config.set("item_meta_on", CompassCommand.item_meta_on);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            player.sendMessage(Main.getPrefix() + "You changed the ItemMeta from item" + i + "\n" +
                                    Main.getPrefix() + "from §f" + !CompassCommand.item_meta_on.get(i) +
                                    " §7to §f" + CompassCommand.item_meta_on.get(i));
                            return true;
                        } else if (args[2].equalsIgnoreCase("displayname") && args.length > 3) {
                            // Only args[3] is compared, case-insensitively, so "on", "ON" and "on
                            // fire" all toggle the flag. A display name whose first word is "on"
                            // cannot be set this way.
                            if (args[3].equalsIgnoreCase("on")) {
                                if (Config.contains("item_meta_display_name_on")) CompassCommand.item_meta_display_name_on = Config.getBooleanList("item_meta_display_name_on");
                                assert CompassCommand.item_meta_display_name_on != null;
                                CompassCommand.item_meta_display_name_on.set(i, !CompassCommand.item_meta_display_name_on.get(i));
                                try {
                                    Config.set("item_meta_display_name_on", CompassCommand.item_meta_display_name_on);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                player.sendMessage(Main.getPrefix() + "You changed the Display Name from item" + i + "\n" +
                                        Main.getPrefix() + "from §f" + !CompassCommand.item_meta_display_name_on.get(i) +
                                        " §7to §f" + CompassCommand.item_meta_display_name_on.get(i));
                                return true;
                            } else if (!args[3].equalsIgnoreCase("on")) {
                                // Each word from args[3] onward gets its '&' color codes
                                // translated, and the words are joined with single spaces. For
                                // "&aHome Base", words "&aHome" and "Base" become "§aHome Base".
                                // Repeated spaces in the typed command are not kept.
                                StringBuilder temp_display_name = new StringBuilder(ChatColor.translateAlternateColorCodes('&', args[3]));
                                for (int j = 4; j < args.length; j++) {
                                    temp_display_name.append(" ").append(ChatColor.translateAlternateColorCodes('&', args[j]));
                                }

                                if (Config.contains("item_meta_display_name")) CompassCommand.item_meta_display_name = Config.getStringList("item_meta_display_name");
                                assert CompassCommand.item_meta_display_name != null;
                                // Replaces the whole display name of item i; there is no append
                                // mode.
                                CompassCommand.item_meta_display_name.set(i, temp_display_name.toString());
                                try {
                                    Config.set("item_meta_display_name", CompassCommand.item_meta_display_name);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                player.sendMessage(Main.getPrefix() + "You set the Display name of item" + i +
                                        " to §f\n" + Main.getPrefix() + CompassCommand.item_meta_display_name.get(i));
                                return true;
                            }
                        } else if (args[2].equalsIgnoreCase("lore") && args.length > 3) {
                            if (args[3].equalsIgnoreCase("on")) {
                                if (Config.contains("item_meta_lore_on")) CompassCommand.item_meta_lore_on = Config.getBooleanList("item_meta_lore_on");
                                assert CompassCommand.item_meta_lore_on != null;
                                CompassCommand.item_meta_lore_on.set(i, !CompassCommand.item_meta_lore_on.get(i));
                                try {
                                    Config.set("item_meta_lore_on", CompassCommand.item_meta_lore_on);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                player.sendMessage(Main.getPrefix() + "You changed the Lore of item" + i + "\n" +
                                        Main.getPrefix() + "from §f" + !CompassCommand.item_meta_lore_on.get(i) +
                                        " §7to §f" + CompassCommand.item_meta_lore_on.get(i));
                                return true;
                            } else if (args[3].equalsIgnoreCase("line") && args.length > 5) {
                                if (args[4].equalsIgnoreCase("1")) {
                                    if (args[5].equalsIgnoreCase("on")) {
                                        if (Config.contains("item_meta_lore_line_1_on")) CompassCommand.item_meta_lore_line_1_on = Config.getBooleanList("item_meta_lore_line_1_on");
                                        assert CompassCommand.item_meta_lore_line_1_on != null;
                                        CompassCommand.item_meta_lore_line_1_on.set(i, !CompassCommand.item_meta_lore_line_1_on.get(i));
                                        try {
                                            Config.set("item_meta_lore_line_1_on", CompassCommand.item_meta_lore_line_1_on);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                        player.sendMessage(Main.getPrefix() + "You changed the Lore Line 1 of item" + i + "\n" + Main.getPrefix() +
                                                "from §f" + !CompassCommand.item_meta_lore_line_1_on.get(i) + " §7to §f" +
                                                CompassCommand.item_meta_lore_line_1_on.get(i));
                                        return true;
                                    } else if (!args[5].equalsIgnoreCase("on")) {
                                        StringBuilder temp_lore_line_1 = new StringBuilder(ChatColor.translateAlternateColorCodes('&',  args[5]));
                                        for (int j = 6; j < args.length; j++) {
                                            temp_lore_line_1.append(" ").append(ChatColor.translateAlternateColorCodes('&', args[j]));
                                        }

                                        if (Config.contains("item_meta_lore_line_1")) CompassCommand.item_meta_lore_line_1 = Config.getStringList("item_meta_lore_line_1");
                                        assert CompassCommand.item_meta_lore_line_1 != null;
                                        CompassCommand.item_meta_lore_line_1.set(i, temp_lore_line_1.toString());
                                        try {
                                            Config.set("item_meta_lore_line_1", CompassCommand.item_meta_lore_line_1);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                        player.sendMessage(Main.getPrefix() + "You set the Lore Line 1 of item" + i + " to §f\n" +
                                                Main.getPrefix() + CompassCommand.item_meta_lore_line_1.get(i));
                                        return true;
                                    }
                                } else if (args[4].equalsIgnoreCase("2")) {
                                    if (args[5].equalsIgnoreCase("on")) {
                                        if (Config.contains("item_meta_lore_line_2_on")) CompassCommand.item_meta_lore_line_2_on = Config.getBooleanList("item_meta_lore_line_2_on");
                                        assert CompassCommand.item_meta_lore_line_2_on != null;
                                        CompassCommand.item_meta_lore_line_2_on.set(i, !CompassCommand.item_meta_lore_line_2_on.get(i));
                                        try {
                                            Config.set("item_meta_lore_line_2_on", CompassCommand.item_meta_lore_line_2_on);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                        player.sendMessage(Main.getPrefix() + "You changed the Lore Line 2 of item" + i + "\n" + Main.getPrefix() +
                                                "from §f" + !CompassCommand.item_meta_lore_line_2_on.get(i) + " §7to §f" +
                                                CompassCommand.item_meta_lore_line_2_on.get(i));
                                        return true;
                                    } else if (!args[5].equalsIgnoreCase("on")) {
                                        StringBuilder temp_lore_line_2 = new StringBuilder(ChatColor.translateAlternateColorCodes('&',  args[5]));
                                        for (int j = 6; j < args.length; j++) {
                                            temp_lore_line_2.append(" ").append(ChatColor.translateAlternateColorCodes('&', args[j]));
                                        }

                                        if (Config.contains("item_meta_lore_line_2")) CompassCommand.item_meta_lore_line_2 = Config.getStringList("item_meta_lore_line_2");
                                        assert CompassCommand.item_meta_lore_line_2 != null;
                                        CompassCommand.item_meta_lore_line_2.set(i, temp_lore_line_2.toString());
                                        try {
                                            Config.set("item_meta_lore_line_2", CompassCommand.item_meta_lore_line_2);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                        player.sendMessage(Main.getPrefix() + "You set the Lore Line 2 of item" + i + " to §f\n" +
                                                Main.getPrefix() + CompassCommand.item_meta_lore_line_2.get(i));
                                        return true;
                                    }
                                }
                            }
                        }
                    } else if (args[1].equalsIgnoreCase("tp") || args[1].equalsIgnoreCase("teleport")) {
                        if (Config.contains("item_tp_world")) CompassCommand.item_tp_world = Config.getStringList("item_tp_world");
                        assert CompassCommand.item_tp_world != null;
                        // The world is stored by name in its own list, apart from the coordinates.
                        // All four lists must stay aligned at index i to describe one location.
                        CompassCommand.item_tp_world.set(i, player.getWorld().getName());
                        try {
                            // Each of the four lists is saved by its own Config.set call. If one
                            // save throws, the others still run, so the config can end up holding
                            // the new world with old coordinates.
                            Config.set("item_tp_world", CompassCommand.item_tp_world);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // X
                        if (Config.contains("item_tp_x")) CompassCommand.item_tp_x = Config.getDoubleList("item_tp_x");
                        assert CompassCommand.item_tp_x != null;
                        // Stores the exact double position, for example 104.37, not the block
                        // coordinate. Only X, Y and Z are recorded; the facing direction is not.
                        CompassCommand.item_tp_x.set(i, player.getLocation().getX());
                        try {
                            Config.set("item_tp_x", CompassCommand.item_tp_x);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // Y
                        if (Config.contains("item_tp_y")) CompassCommand.item_tp_y = Config.getDoubleList("item_tp_y");
                        assert CompassCommand.item_tp_y != null;
                        CompassCommand.item_tp_y.set(i, player.getLocation().getY());
                        try {
                            Config.set("item_tp_y", CompassCommand.item_tp_y);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // Z
                        if (Config.contains("item_tp_z")) CompassCommand.item_tp_z = Config.getDoubleList("item_tp_z");
                        assert CompassCommand.item_tp_z != null;
                        CompassCommand.item_tp_z.set(i, player.getLocation().getZ());
                        try {
                            Config.set("item_tp_z", CompassCommand.item_tp_z);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // The message reads the player's location again instead of the stored
                        // values. Both come from the same player in the same call, so they show
                        // the same position.
                        player.sendMessage(Main.getPrefix() + "Set the Teleport-Location for item" + i + "\n" + Main.getPrefix() +
                                "World: §f" + player.getWorld().getName() + "\n" + Main.getPrefix() +
                                "X: §f" + player.getLocation().getX() + "\n" + Main.getPrefix() +
                                "Y: §f" + player.getLocation().getY() + "\n" + Main.getPrefix() +
                                "Z: §f" + player.getLocation().getZ());
                        return true;
                    }
                }
            }
        }
        // Reached when no branch returned: a denied permission, an index that matches no item, an
        // unknown field word, a meta command without its further words, or a lore line other than
        // 1 or 2. Bukkit then prints the usage.
        return false;
    }
}
