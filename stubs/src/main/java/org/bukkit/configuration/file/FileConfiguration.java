// Stand-in for Bukkit's file configuration: nested sections under dotted paths, typed getters
// that fall back to the defaults and then to 0, false or null, and saving as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    Map<String, Object> root = new LinkedHashMap<>();
    private FileConfiguration defaults;

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public FileConfiguration getDefaults() {
        return defaults;
    }

    public Object get(String path) {
        Object o = root;
        for (String key : path.split("\\.")) {
            o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
        }
        return o == null && defaults != null ? defaults.get(path) : o;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object o = section.get(keys[i]);
            if (!(o instanceof Map)) {
                o = new LinkedHashMap<String, Object>();
                section.put(keys[i], o);
            }
            section = (Map<String, Object>) o;
        }
        if (value == null) {
            section.remove(keys[keys.length - 1]);
        } else {
            section.put(keys[keys.length - 1], value);
        }
    }

    public String getString(String path) {
        Object o = get(path);
        return o == null ? null : o.toString();
    }

    /**
     * A value of the wrong type gives 0 here, as getLong, getDouble and getBoolean give 0 or
     * false; Bukkit gives the default's value then.
     */
    public int getInt(String path) {
        return get(path) instanceof Number n ? n.intValue() : 0;
    }

    public long getLong(String path) {
        return get(path) instanceof Number n ? n.longValue() : 0;
    }

    public double getDouble(String path) {
        return get(path) instanceof Number n ? n.doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean b && b;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        // Every item is kept through String.valueOf, maps and null too; Bukkit keeps only strings
        // and primitive wrappers.
        if (get(path) instanceof List<?> l) {
            for (Object o : l) {
                list.add(String.valueOf(o));
            }
        }
        return list;
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml(options).dump(root), StandardCharsets.UTF_8);
    }
}
