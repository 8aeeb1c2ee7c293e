// Stand-in for a Bukkit server, with a console in place of a game client: it loads the plug-in as
// a server would and lets a person type what one player in a world does.
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {

    private static final String HELP = "Type /<command> [args], tab /<command> [args], click <slot>, hold <MATERIAL>, "
            + "goto <world> <x> <y> <z>, op, deop or stop";

    private final PrintStream out;
    private final Map<String, Command> commands = new LinkedHashMap<>();
    private final JavaPlugin plugin;
    private final Player player;

    /**
     * Starts the server in serverFolder: reads the plug-in's plugin.yml, creates its main class with
     * plugins/<name>/ as its data folder and the commands declared there, then loads and enables it.
     */
    public Console(File serverFolder, PrintStream out) throws Exception {
        this.out = out;
        Map<String, Object> description;
        try (InputStream in = Console.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<?, ?> declared = (Map<?, ?>) description.get("commands");
        declared.forEach((name, properties) -> commands.put((String) name,
                new Command((String) name, (String) ((Map<?, ?>) properties).get("usage"))));
        Bukkit.setPluginManager(new PluginManager());
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(serverFolder, "plugins/" + description.get("name")), commands);
        player = new Player("Steve", new Location(Bukkit.getWorld("world"), 0, 64, 0)) {
            @Override
            public void sendMessage(String message) {
                out.println(message);
            }

            @Override
            public boolean teleport(Location location) {
                // Prints the destination of every teleport, which a Bukkit server does not do.
                out.println(getName() + " was teleported to " + location.getWorld().getName() + " "
                        + location.getX() + " " + location.getY() + " " + location.getZ());
                return super.teleport(location);
            }

            @Override
            public void openInventory(Inventory inventory) {
                super.openInventory(inventory);
                // Prints the title and every filled slot with its name and lore when an inventory
                // opens; a Bukkit server prints nothing for this.
                out.println(getName() + " opened \"" + inventory.getTitle() + "\"");
                for (int slot = 0; slot < inventory.getSize(); slot++) {
                    ItemStack item = inventory.getItem(slot);
                    if (item != null) {
                        ItemMeta meta = item.getItemMeta();
                        out.println("  slot " + slot + ": " + item.getType()
                                + (meta == null || meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\"")
                                + (meta == null || meta.getLore() == null ? "" : " lore: " + meta.getLore()));
                    }
                }
            }
        };
        plugin.onLoad();
        plugin.onEnable();
    }

    public Player getPlayer() {
        return player;
    }

    /** Handles one typed line; returns false when the line asks the server to stop. */
    public boolean run(String line) {
        String[] words = line.trim().split(" ");
        try {
            if (line.startsWith("/")) {
                dispatch(line.substring(1));
            } else if (line.startsWith("tab /")) {
                complete(line.substring(5));
            } else if (words[0].equals("click")) {
                Inventory inventory = player.getOpenInventory();
                if (inventory == null) {
                    out.println("No inventory is open");
                } else {
                    Bukkit.getPluginManager().callEvent(new InventoryClickEvent(player, inventory, Integer.parseInt(words[1])));
                }
            } else if (words[0].equals("hold")) {
                player.getInventory().setItemInMainHand(new ItemStack(Material.valueOf(words[1])));
            } else if (words[0].equals("goto")) {
                World world = Bukkit.getWorld(words[1]);
                if (world == null) {
                    out.println("No world named " + words[1]);
                } else {
                    player.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                            Double.parseDouble(words[4])));
                }
            } else if (words[0].equals("op") || words[0].equals("deop")) {
                player.setOp(words[0].equals("op"));
            } else if (words[0].equals("stop")) {
                return false;
            } else {
                out.println(HELP);
            }
        } catch (RuntimeException e) {
            out.println("An internal error occurred: " + e);
        }
        return true;
    }

    /** Runs a command as the player; an executor that returns false gets the usage printed. */
    private void dispatch(String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            out.println("Unknown command. " + HELP);
        } else if (!command.getExecutor().onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            // Prints the usage exactly as plugin.yml gives it, whereas Bukkit's PluginCommand
            // replaces <command> with the label that was typed.
            out.println(command.getUsage());
        }
    }

    /** Prints the suggestions for the last word, which a trailing space leaves empty. */
    private void complete(String commandLine) {
        String[] words = commandLine.split(" ", -1);
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            out.println("Unknown command. " + HELP);
            return;
        }
        List<String> suggestions = command.getTabCompleter() == null ? null
                : command.getTabCompleter().onTabComplete(player, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        out.println(suggestions == null ? player.getName() : String.join(" ", suggestions));
    }

    public void stop() {
        plugin.onDisable();
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        System.setOut(out);
        Console console = new Console(new File("."), out);
        out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && console.run(line)) {
            // each line is handled by run
        }
        console.stop();
    }
}
