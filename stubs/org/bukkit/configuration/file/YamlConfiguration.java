// Stand-in for the Bukkit server API (no registry here serves it): only what the plug-in and the console call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/** The top-level keys of a YAML file, read and written with SnakeYAML. */
public class YamlConfiguration {

    private final Map<String, Object> values = new LinkedHashMap<>();

    /** A file that cannot be read or parsed is reported and gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            Object data = new Yaml().load(Files.readString(file.toPath(), StandardCharsets.UTF_8));
            if (data instanceof Map) {
                ((Map<?, ?>) data).forEach((key, value) -> config.values.put(String.valueOf(key), value));
            }
        } catch (IOException | YAMLException e) {
            System.err.println("Cannot load " + file + ": " + e);
        }
        return config;
    }

    public boolean contains(String path) {
        return values.containsKey(path);
    }

    public Object get(String path) {
        return values.get(path);
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(values), StandardCharsets.UTF_8);
    }

    /**
     * Strings such as "true" are skipped here; Bukkit's getBooleanList and getIntegerList also
     * parse them.
     */
    public List<Boolean> getBooleanList(String path) {
        return getList(path, Boolean.class, value -> value);
    }

    public List<Integer> getIntegerList(String path) {
        return getList(path, Number.class, Number::intValue);
    }

    public List<Double> getDoubleList(String path) {
        return getList(path, Number.class, Number::doubleValue);
    }

    /**
     * Lists and maps become strings here; Bukkit's getStringList skips them.
     */
    public List<String> getStringList(String path) {
        return getList(path, Object.class, String::valueOf);
    }

    /** The entries of the list at path that are of the given type (null never is), converted. */
    private <V, T> List<T> getList(String path, Class<V> type, Function<V, T> convert) {
        List<T> list = new ArrayList<>();
        Object value = values.get(path);
        for (Object entry : value instanceof List ? (List<?>) value : List.of()) {
            if (type.isInstance(entry)) {
                list.add(convert.apply(type.cast(entry)));
            }
        }
        return list;
    }
}
