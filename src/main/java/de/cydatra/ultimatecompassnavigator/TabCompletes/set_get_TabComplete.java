/*
 * Suggests completions for a command whose arguments are an entry index, a property name and, for
 * the meta property, nested sub-options. The number of arguments typed so far picks the branch.
 * Within a branch, suggestions appear only when the current argument is empty or, in some
 * branches, starts with a given letter. Only the index list reads shared state, and its length
 * follows CompassCommand.item_on.
 */
package de.cydatra.ultimatecompassnavigator.TabCompletes;

import de.cydatra.ultimatecompassnavigator.Commands.CompassCommand;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class set_get_TabComplete implements TabCompleter {

    /**
     * The last element of args is the argument being typed, so args.length tells which position is
     * being completed, and each branch builds a new list per call.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {

        // Index suggestions appear only before anything is typed, so a partial index such as "1"
        // gets no list from here.
        if (args.length == 1) {
            if (args[0].equalsIgnoreCase("")) {
                List<String> tabComplete = new ArrayList<>();
                // There is one suggestion per entry, counted from zero: with three entries in
                // item_on this offers 0, 1 and 2.
                for (int i = 0; i < CompassCommand.item_on.size(); i++) {
                    tabComplete.add(String.valueOf(i));
                }
                return tabComplete;
            }
        }
        else if (args.length == 2) {
            // args[0] is not inspected here, so the property names are offered after any first
            // argument, whether or not it is a valid index.
            if (args[1].equalsIgnoreCase("")) {
                List<String> tabComplete = new ArrayList<>();
                tabComplete.add("on");
                tabComplete.add("material");
                tabComplete.add("slot");
                tabComplete.add("meta");
                tabComplete.add("tp");
                tabComplete.add("teleport");
                return tabComplete;
            }
        }
        else if (args.length == 3) {
            // Only the first letter is checked in the branches below, so typing "dx" still yields
            // displayname. Text not starting with o, d or l gets no list from this branch and
            // falls through to null.
            if (args[1].equalsIgnoreCase("meta")) {
                if (args[2].equalsIgnoreCase("")) {
                    List<String> tabComplete = new ArrayList<>();
                    tabComplete.add("on");
                    tabComplete.add("displayname");
                    tabComplete.add("lore");
                    return tabComplete;
                }
                else if (args[2].toLowerCase().startsWith("o")) {
                    List<String> tabComplete = new ArrayList<>();
                    tabComplete.add("on");
                    return tabComplete;
                }
                else if (args[2].toLowerCase().startsWith("d")) {
                    List<String> tabComplete = new ArrayList<>();
                    tabComplete.add("displayname");
                    return tabComplete;
                }
                else if (args[2].toLowerCase().startsWith("l")) {
                    List<String> tabComplete = new ArrayList<>();
                    tabComplete.add("lore");
                    return tabComplete;
                }
            }
        }
        else if (args.length == 4) {
            // Position four depends on the chosen meta sub-option: lore offers on or line, and
            // displayname offers on plus a <name> placeholder.
            if (args[1].equalsIgnoreCase("meta")) {
                if (args[2].equalsIgnoreCase("lore")) {
                    if (args[3].equalsIgnoreCase("")) {
                        List<String> tabComplete = new ArrayList<>();
                        tabComplete.add("on");
                        tabComplete.add("line");
                        return tabComplete;
                    }
                    else if (args[3].toLowerCase().startsWith("o")) {
                        List<String> tabComplete = new ArrayList<>();
                        tabComplete.add("on");
                        return tabComplete;
                    }
                    else if (args[3].toLowerCase().startsWith("l")) {
                        List<String> tabComplete = new ArrayList<>();
                        tabComplete.add("line");
                        return tabComplete;
                    }
                }
                else if (args[2].equalsIgnoreCase("displayname")) {
                    if (args[3].equalsIgnoreCase("")) {
                        List<String> tabComplete = new ArrayList<>();
                        tabComplete.add("on");
                        tabComplete.add("<name>");
                        return tabComplete;
                    }
                    else if (args[3].toLowerCase().startsWith("o")) {
                        List<String> tabComplete = new ArrayList<>();
                        tabComplete.add("on");
                        tabComplete.add("<name>");
                        return tabComplete;
                    }
                    else {
                        // Any other text in this position is taken as a name being typed, so only
                        // the placeholder is offered.
                        List<String> tabComplete = new ArrayList<>();
                        tabComplete.add("<name>");
                        return tabComplete;
                    }
                }
            }
        }
        else if (args.length == 5) {
            if (args[1].equalsIgnoreCase("meta")) {
                if (args[2].equalsIgnoreCase("lore")) {
                    // Line numbers are offered whatever has been typed in args[4], so they are not
                    // narrowed by a prefix.
                    if (args[3].equalsIgnoreCase("line")) {
                        List<String> tabComplete = new ArrayList<>();
                        tabComplete.add("1");
                        tabComplete.add("2");
                        return tabComplete;
                    }
                }
            }
        }
        else if (args.length == 6) {
            if (args[1].equalsIgnoreCase("meta")) {
                if (args[2].equalsIgnoreCase("lore")) {
                    if (args[3].equalsIgnoreCase("line")) {
                        // args[4], the chosen line, is not checked here. Only the text being typed
                        // in args[5] decides the list, with the same on/placeholder choices as a
                        // displayname value.
                        if (args[5].equalsIgnoreCase("")) {
                            List<String> tabComplete = new ArrayList<>();
                            tabComplete.add("on");
                            tabComplete.add("<name>");
                            return tabComplete;
                        }
                        else if (args[5].toLowerCase().startsWith("o")) {
                            List<String> tabComplete = new ArrayList<>();
                            tabComplete.add("on");
                            tabComplete.add("<name>");
                            return tabComplete;
                        }
                        else {
                            List<String> tabComplete = new ArrayList<>();
                            tabComplete.add("<name>");
                            return tabComplete;
                        }
                    }
                }
            }
        }

        // This is reached for any other argument count or unmatched text. Returning null rather
        // than an empty list lets Bukkit fall back to its default suggestions.
        return null;
    }
}
