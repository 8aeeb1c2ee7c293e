package de.cydatra.ultimatecompassnavigator.Other;

import de.cydatra.ultimatecompassnavigator.Main;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's config.yml. Every getter reads the file again, so edits made by hand take effect
 * without a restart; set writes the file at once.
 */
public class Config {

    /**
     * Set only by the constructor, so a Config must be created before any static method here is
     * used.
     */
    private static File file;

    /**
     * Opens config.yml in the plugin's data folder, creating the folder and the empty file when
     * they are missing.
     */
    public Config() {
        File folder = JavaPlugin.getPlugin(Main.class).getDataFolder();
        file = new File(folder, "config.yml");
        try {
            if (!folder.exists()) folder.mkdirs();
            // An empty file loads with no keys, so contains is false for every key until something
            // is set.
            if (!file.exists()) file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static YamlConfiguration load() {
        return YamlConfiguration.loadConfiguration(file);
    }

    public static boolean contains(String key) {
        return load().contains(key);
    }

    public static Object get(String key) {
        return load().get(key);
    }

    /**
     * The file is read again right before writing, so other keys keep what the file holds now.
     */
    public static void set(String key, Object value) throws IOException {
        YamlConfiguration config = load();
        config.set(key, value);
        config.save(file);
    }

    // The list getters return new mutable lists; quickAddCommand appends to them.
    public static List<Boolean> getBooleanList(String key) {
        return load().getBooleanList(key);
    }

    public static List<Integer> getIntegerList(String key) {
        return load().getIntegerList(key);
    }

    public static List<String> getStringList(String key) {
        return load().getStringList(key);
    }

    public static List<Double> getDoubleList(String key) {
        return load().getDoubleList(key);
    }
}
