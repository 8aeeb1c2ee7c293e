/*
 * Builds a 27-slot inventory GUI for a player from item definitions kept in parallel static lists.
 * Index i of every list describes one item: its on/off switch, slot, material name, name and lore
 * switches and text, and teleport world and coordinates. On each run the command refreshes every
 * list from Config, or writes the in-memory value under any key that is missing. It then places
 * the enabled items into a new inventory and opens it. The lists are public and static, so Main
 * fills them on enable and quickAddCommand appends to them, and all of them must stay the same
 * length.
 */
package de.cydatra.ultimatecompassnavigator.Commands;

import de.cydatra.ultimatecompassnavigator.Main;
import de.cydatra.ultimatecompassnavigator.Other.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * One instance is registered by Main, but all item state lives in static fields shared with the
 * other classes.
 */
public class CompassCommand implements CommandExecutor {

    /**
     * Any new instance resets the title to the default. Main builds one after loading gui_name
     * from Config, so the stored title is replaced here until onCommand reads the key again.
     */
    public CompassCommand() {
        gui_name = "§6Compass GUI";
    }

    /**
     * Replaced by a newly created inventory on every successful run, so it refers only to the GUI
     * opened last.
     */
    public static Inventory compassGUI;
    public static String gui_name;
    /**
     * Per-item on/off switch. Its size sets how many indices the GUI loop visits, and
     * quickAddCommand treats a size of zero as "no items yet".
     */
    public static List<Boolean> item_on = new ArrayList<>();
    /**
     * Inventory slot of each item, 0 to 26 for the 27-slot GUI. quickAddCommand enforces that
     * range, but values read from Config are used as they are. If two enabled items share a slot,
     * the one with the higher index wins because it is placed last.
     */
    public static List<Integer> item_slot = new ArrayList<>();
    /**
     * Names of Material enum constants, such as STONE. Material.valueOf throws
     * IllegalArgumentException for a name that is not a constant.
     */
    public static List<String> item_material = new ArrayList<>();
    /**
     * Master switch for name and lore. When it is false the stack keeps its default meta, even if
     * the name or lore switches are on.
     */
    public static List<Boolean> item_meta_on = new ArrayList<>();
    public static List<Boolean> item_meta_display_name_on = new ArrayList<>();
    public static List<String> item_meta_display_name = new ArrayList<>();
    /**
     * When on, the item's lore is replaced by a list of the enabled lines. That list is empty if
     * both line switches are off.
     */
    public static List<Boolean> item_meta_lore_on = new ArrayList<>();
    public static List<Boolean> item_meta_lore_line_1_on = new ArrayList<>();
    public static List<String> item_meta_lore_line_1 = new ArrayList<>();
    public static List<Boolean> item_meta_lore_line_2_on = new ArrayList<>();
    public static List<String> item_meta_lore_line_2 = new ArrayList<>();
    /**
     * Teleport target of each item, kept at the same index as the item itself.
     */
    public static List<String> item_tp_world = new ArrayList<>();
    public static List<Double> item_tp_x = new ArrayList<>();
    public static List<Double> item_tp_y = new ArrayList<>();
    public static List<Double> item_tp_z = new ArrayList<>();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only players can open an inventory. Any other sender gets a message and a false result,
        // so Bukkit also prints the command's usage.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (player.hasPermission("compasstp.use")) {
                // Reading every key again on each run picks up entries that quickAddCommand saved
                // through Config since enable. A missing key is created from the value held in
                // memory, which starts as an empty list.
                if (Config.contains("gui_name")) {
                    gui_name = (String) Config.get("gui_name");
                } else {
                    try {
                        Config.set("gui_name", "§6Compass GUI");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(Config.contains("item_on")) {
                    // The list returned by Config replaces the static reference, so later appends
                    // from other classes go to that returned list.
                    item_on = Config.getBooleanList("item_on");
                } else {
                    try {
                        Config.set("item_on", item_on);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (Config.contains("item_slot")) {
                    item_slot = Config.getIntegerList("item_slot");
                }else {
                    try {
                        Config.set("item_slot", item_slot);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (Config.contains("item_material")) {
                    item_material = Config.getStringList("item_material");
                }else {
                    try {
                        Config.set("item_material", item_material);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (Config.contains("item_meta_on")) {
                    item_meta_on = Config.getBooleanList("item_meta_on");
                } else {
                    try {
                        Config.set("item_meta_on", item_meta_on);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(Config.contains("item_meta_display_name_on")) {
                    item_meta_display_name_on = Config.getBooleanList("item_meta_display_name_on");
                }else {
                    try {
                        Config.set("item_meta_display_name_on", item_meta_display_name_on);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(Config.contains("item_meta_display_name")) {
                    item_meta_display_name = Config.getStringList("item_meta_display_name");
                }else {
                    try {
                        Config.set("item_meta_display_name", item_meta_display_name);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(Config.contains("item_meta_lore_on")) {
                    item_meta_lore_on = Config.getBooleanList("item_meta_lore_on");
                }else {
                    try {
                        Config.set("item_meta_lore_on", item_meta_lore_on);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (Config.contains("item_meta_lore_line_1_on")) {
                    item_meta_lore_line_1_on = Config.getBooleanList("item_meta_lore_line_1_on");
                } else {
                    try {
                        Config.set("item_meta_lore_line_1_on", item_meta_lore_line_1_on);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (Config.contains("item_meta_lore_line_1")) {
                    item_meta_lore_line_1 = Config.getStringList("item_meta_lore_line_1");
                }else {
                    try {
                        Config.set("item_meta_lore_line_1", item_meta_lore_line_1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (Config.contains("item_meta_lore_line_2_on")) {
                    item_meta_lore_line_2_on = Config.getBooleanList("item_meta_lore_line_2_on");
                } else {
                    try {
                        Config.set("item_meta_lore_line_2_on", item_meta_lore_line_2_on);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(Config.contains("item_meta_lore_line_2")) {
                    item_meta_lore_line_2 = Config.getStringList("item_meta_lore_line_2");
                }else {
                    try {
                        Config.set("item_meta_lore_line_2", item_meta_lore_line_2);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(Config.contains("item_tp_world")) {
                    item_tp_world = Config.getStringList("item_tp_world");
                }else {
                    try {
                        Config.set("item_tp_world", item_tp_world);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(Config.contains("item_tp_x")) {
                    item_tp_x = Config.getDoubleList("item_tp_x");
                }else {
                    try {
                        Config.set("item_tp_x", item_tp_x);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(Config.contains("item_tp_y")) {
                    item_tp_y = Config.getDoubleList("item_tp_y");
                }else {
                    try {
                        Config.set("item_tp_y", item_tp_y);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(Config.contains("item_tp_z")) {
                    item_tp_z = Config.getDoubleList("item_tp_z");
                }else {
                    try {
                        Config.set("item_tp_z", item_tp_z);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The player is the owner, and size 27 gives three rows of nine, numbered 0
                // through 26.
                compassGUI = Bukkit.createInventory(player, 27, gui_name);
                // Walks one index across all the parallel lists, so each list needs at least
                // item_on.size() entries or get(i) throws IndexOutOfBoundsException. Example:
                // item_on [true, false] with item_slot [4, 9] places only item 0, in slot 4.
                for(int i = 0; i < item_on.size(); i++) {
                    if(item_on.get(i)) {
                        // A new single-item stack is built from the stored material name on every
                        // run.
                        ItemStack tmp_itemStack = new ItemStack(Material.valueOf(item_material.get(i)));
                        ItemMeta tmp_itemMeta = tmp_itemStack.getItemMeta();
                        // AIR, as from an empty hand, has no meta and keeps no name or lore.
                        if (item_meta_on.get(i) && tmp_itemMeta != null) {
                            if(item_meta_display_name_on.get(i)) {
                                tmp_itemMeta.setDisplayName(item_meta_display_name.get(i));
                            }
                            if(item_meta_lore_on.get(i)) {
                                ArrayList<String> tmp_lore = new ArrayList<>();
                                if(item_meta_lore_line_1_on.get(i)) {
                                    tmp_lore.add(item_meta_lore_line_1.get(i));
                                }
                                if(item_meta_lore_line_2_on.get(i)) {
                                    tmp_lore.add(item_meta_lore_line_2.get(i));
                                }
                                tmp_itemMeta.setLore(tmp_lore);
                            }
                            // Bukkit's getItemMeta hands out a copy, so the name and lore edits
                            // only take effect once the meta is set back on the stack.
                            tmp_itemStack.setItemMeta(tmp_itemMeta);
                        }
                        // Disabled entries are skipped, which leaves their slot empty.
                        compassGUI.setItem(item_slot.get(i), tmp_itemStack);
                    }
                }
                player.openInventory(compassGUI);
            } else {
                // Two error lines, each with the error prefix, name the missing permission.
                player.sendMessage(Main.getErrorPrefix() + "You don't have the permission to do this\n" + Main.getErrorPrefix() + "permission: §fcompasstp.use");
            }
            // Every player gets true whether or not they have the permission, so the usage text is
            // not shown to players.
            return true;
        } else {
            sender.sendMessage(Main.getErrorPrefix() + "You have to be a player to execute this command!");
        }
        return false;
    }
}
