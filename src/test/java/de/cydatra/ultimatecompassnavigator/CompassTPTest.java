/*
 * End-to-end tests that type lines into a Console, which enables the plug-in in a fresh temporary
 * server folder. They then check the printed replies, the config.yml the plug-in writes and the
 * static menu inventory in CompassCommand. Each test starts with empty static lists and no config
 * file, so every item it checks was made in that test, mostly through addHome. The restart test
 * calls start again on the same folder to show that items come back from config.yml alone.
 */
package de.cydatra.ultimatecompassnavigator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import console.Console;
import de.cydatra.ultimatecompassnavigator.Commands.CompassCommand;
import de.cydatra.ultimatecompassnavigator.Commands.getCompassGUICommand;
import de.cydatra.ultimatecompassnavigator.Commands.quickAddCommand;
import de.cydatra.ultimatecompassnavigator.Commands.setCompassGUICommand;
import de.cydatra.ultimatecompassnavigator.TabCompletes.set_get_TabComplete;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/** Drives the plug-in through the console, as a player on the stand-in server. */
class CompassTPTest {

    /**
     * Order matters: the first test compares these with the key order of config.yml, as SnakeYAML
     * reads it.
     */
    private static final String[] KEYS = {"gui_name", "item_on", "item_slot", "item_material", "item_meta_on",
            "item_meta_display_name_on", "item_meta_display_name", "item_meta_lore_on", "item_meta_lore_line_1_on",
            "item_meta_lore_line_1", "item_meta_lore_line_2_on", "item_meta_lore_line_2", "item_tp_world", "item_tp_x",
            "item_tp_y", "item_tp_z"};

    /**
     * A new folder for each test, so config.yml is absent until the Console enables the plug-in.
     */
    @TempDir
    File server;
    /**
     * Collects everything the console prints; run resets it, so each call sees only its own lines.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Console console;

    /**
     * Also called by hand in the restart test, where it keeps the same server folder.
     */
    @BeforeEach
    void start() throws Exception {
        // A server start is a new JVM: the static item lists begin empty.
        for (Field field : CompassCommand.class.getFields()) {
            // getFields returns public fields only, and only the List-typed ones are replaced, so
            // the compass inventory itself is left as it is.
            if (field.getType() == List.class) field.set(null, new ArrayList<>());
        }
        // Constructing the console loads and enables the plug-in, which writes config.yml with
        // every key.
        console = new Console(server, new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    /**
     * Returns only the text printed while these lines ran, which lets tests compare it with "" to
     * prove that nothing was said.
     */
    private String run(String... lines) {
        output.reset();
        for (String line : lines) console.run(line);
        return output.toString(StandardCharsets.UTF_8);
    }

    private Path configFile() {
        // The folder name comes from the name in plugin.yml, which the Console uses for the data
        // folder.
        return server.toPath().resolve("plugins/CompassTP/config.yml");
    }

    private Map<String, Object> config() throws Exception {
        return new Yaml().load(Files.readString(configFile(), StandardCharsets.UTF_8));
    }

    private void addHome() {
        // Creates entry 0: a COMPASS in slot 4 named "§aHome", leading to world 10.5 64 -3. Its
        // reply calls it Item1, while /get and /set use index 0.
        run("hold COMPASS", "goto world 10.5 64 -3", "/add &aHome 4");
    }

    @Test
    void enablingCreatesEveryKeyAndRegistersCommandsAndListener() throws Exception {
        Map<String, Object> config = config();
        // Every key exists right after enabling, in the order of KEYS.
        assertEquals(List.of(KEYS), new ArrayList<>(config.keySet()));
        assertEquals("§6Compass GUI", config.get("gui_name"));
        // The item lists start empty, not missing.
        assertEquals(List.of(), config.get("item_tp_z"));

        Main main = JavaPlugin.getPlugin(Main.class);
        assertInstanceOf(CompassCommand.class, main.getCommand("compass").getExecutor());
        assertInstanceOf(quickAddCommand.class, main.getCommand("add").getExecutor());
        assertInstanceOf(setCompassGUICommand.class, main.getCommand("set").getExecutor());
        assertInstanceOf(getCompassGUICommand.class, main.getCommand("get").getExecutor());
        assertInstanceOf(set_get_TabComplete.class, main.getCommand("get").getTabCompleter());

        // The menu inventory exists only after /compass has run. A click on slot 0, which holds no
        // item, is still cancelled.
        run("/compass");
        InventoryClickEvent click = new InventoryClickEvent(console.getPlayer(), CompassCommand.compassGUI, 0);
        Bukkit.getPluginManager().callEvent(click);
        assertTrue(click.isCancelled());
    }

    @Test
    void addStoresHeldItemWithColouredNameAndPlace() throws Exception {
        run("hold COMPASS", "goto world 10.5 64 -3");
        String answer = run("/add &aHome 4");
        assertTrue(answer.contains("You created Item1"), answer);
        // Z was typed as -3 but is stored as a double, hence "-3.0".
        assertTrue(answer.contains("World: §fworld") && answer.contains("X: §f10.5") && answer.contains("Z: §f-3.0"), answer);
        Map<String, Object> config = config();
        assertEquals(List.of("COMPASS"), config.get("item_material"));
        assertEquals(List.of(4), config.get("item_slot"));
        assertEquals(List.of("§aHome"), config.get("item_meta_display_name"));
        assertEquals(List.of(64.0), config.get("item_tp_y"));
        for (String key : KEYS) {
            if (!key.equals("gui_name")) assertEquals(1, ((List<?>) config.get(key)).size(), key);
        }
    }

    @Test
    void addRefusesUsedMaterialMissingSlotAndMissingPermission() throws Exception {
        addHome();
        // Adding a second item of the held material says nothing at all and changes nothing.
        assertEquals("", run("/add &bOther 5"));
        // Without a slot the executor returns false and only the usage is printed.
        assertEquals("/add <displayname> <slot>\n", run("hold DIAMOND", "/add &bOther"));
        // 27 is one past the 27-slot range 0 to 26.
        assertTrue(run("/add &bOther 27").contains("Please use a number between §f0 §7and §f26"));
        assertTrue(run("deop", "/add &bOther 5").contains("permission: §fcompasstp.add"));
        // None of the refused additions reached the file.
        assertEquals(List.of("COMPASS"), config().get("item_material"));
    }

    @Test
    void compassShowsItemsThatAreOnWithLoreFromLinesThatAreOn() throws Exception {
        addHome();
        run("hold AIR", "/add &7Air 3");
        String menu = run("/compass");
        assertTrue(menu.contains("opened \"§6Compass GUI\"") && menu.contains("slot 4: COMPASS \"§aHome\""), menu);

        run("/set 0 meta lore on", "/set 0 meta lore line 1 &eFirst line", "/set 0 meta lore line 1 on", "/compass");
        ItemMeta meta = CompassCommand.compassGUI.getItem(4).getItemMeta();
        assertEquals(List.of("§eFirst line"), meta.getLore());

        // "/set 0 on" toggles the entry off, and it then leaves the menu.
        run("/set 0 on", "/compass");
        assertNull(CompassCommand.compassGUI.getItem(4));

        // Config reads the file on every call, so a hand edit shows on the next /compass without a
        // restart.
        Files.writeString(configFile(), Files.readString(configFile()).replace("§6Compass GUI", "§cWarps"));
        assertTrue(run("/compass").contains("opened \"§cWarps\""));
    }

    @Test
    void clickIsCancelledAndTeleportsToTheItemsPlace() {
        addHome();
        run("goto world_nether 1 2 3", "/compass");
        // Clicking slot 5, which is empty, does not teleport, so nothing is printed.
        assertEquals("", run("click 5"));
        // The event is fired directly here so the test can check isCancelled on the same object.
        InventoryClickEvent click = new InventoryClickEvent(console.getPlayer(), CompassCommand.compassGUI, 4);
        Bukkit.getPluginManager().callEvent(click);
        assertTrue(click.isCancelled());
        assertEquals("world", console.getPlayer().getWorld().getName());
        assertEquals(-3.0, console.getPlayer().getLocation().getZ());
    }

    @Test
    void setChangesStoredFieldsWithinTheSlotRange() throws Exception {
        addHome();
        assertTrue(run("/set 0 slot 7").contains("You set the slot of item0 to §f7"));
        // The out-of-range slot is refused, and slot stays 7.
        assertTrue(run("/set 0 slot 40").contains("Please use a number between §f0 §7and §f26"));
        assertTrue(run("/set 0 meta displayname &bNew name").contains("§bNew name"));
        assertTrue(run("/set 0 on").contains("from §ftrue §7to §ffalse"));
        // Two toggles bring item_on back to true, as checked below.
        assertTrue(run("/set 0 on").contains("from §ffalse §7to §ftrue"));
        // /set tp takes the player's current place and /set material the held item, so goto and
        // hold come first.
        run("goto world_the_end 5 6 7", "/set 0 tp", "hold STONE", "/set 0 material");

        Map<String, Object> config = config();
        assertEquals(List.of(7), config.get("item_slot"));
        assertEquals(List.of("§bNew name"), config.get("item_meta_display_name"));
        assertEquals(List.of(true), config.get("item_on"));
        assertEquals(List.of("world_the_end"), config.get("item_tp_world"));
        assertEquals(List.of("STONE"), config.get("item_material"));
        assertTrue(run("/compass").contains("slot 7: STONE \"§bNew name\""));
    }

    @Test
    void getAnswersWhatIsStoredAndRefusesNoItemAndMissingPermission() {
        addHome();
        run("/set 0 meta lore line 1 &eFirst line");
        assertTrue(run("/get 0 slot").contains("The slot of item0 is §f4"));
        assertTrue(run("/get 0 meta lore line 1").contains("§eFirst line"));
        assertTrue(run("/get 0 tp").contains("X: §f10.5"));
        // Index 5 is no item, so the executor returns false and the reply is the usage.
        assertTrue(run("/get 5 slot").startsWith("/get <index>"));
        // An unknown field falls through every case and also ends in the usage.
        assertTrue(run("/get 0 colour").startsWith("/get <index>"));
        assertTrue(run("deop", "/get 0 slot").contains("permission: §fcompasstp.get"));
    }

    @Test
    void tabOffersIndicesFieldsAndLoreLines() {
        addHome();
        // With one item the only index offered is 0.
        assertEquals("0\n", run("tab /set "));
        // After an index only the first word of each field is offered.
        assertEquals("on material slot meta tp teleport\n", run("tab /get 0 "));
        assertEquals("1 2\n", run("tab /set 0 meta lore line "));
    }

    @Test
    void itemsAreKeptAcrossARestart() throws Exception {
        addHome();
        run("hold DIAMOND", "/add &bMine 9");
        // stop disables the plug-in; start then clears the static lists and enables it again in
        // the same folder, so both items must come from config.yml.
        console.stop();
        start();
        String menu = run("/compass");
        assertTrue(menu.contains("slot 4: COMPASS \"§aHome\"") && menu.contains("slot 9: DIAMOND \"§bMine\""), menu);
    }
}
