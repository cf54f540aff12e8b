// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

// YAML through SnakeYAML, block style.
public class YamlConfiguration extends FileConfiguration {

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setAllowUnicode(true);
        options.setIndent(2);
        Map<String, Object> data = toMap(options().copyDefaults() ? defaults() : null);
        return data.isEmpty() ? "" : new Yaml(options).dump(data);
    }

    public void loadFromString(String contents) {
        Object data = new Yaml(new SafeConstructor(new LoaderOptions())).load(contents);
        // Bukkit throws the checked InvalidConfigurationException here and for malformed YAML;
        // this stub throws unchecked exceptions.
        if (data != null && !(data instanceof Map)) {
            throw new IllegalArgumentException("Top level is not a map");
        }
        load(data == null ? Collections.emptyMap() : (Map<?, ?>) data);
    }

    // A missing file gives an empty configuration.
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.isFile()) {
            // Bukkit logs a read or parse failure and still returns the configuration; this stub
            // throws.
            try {
                config.loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("Cannot load " + file, e);
            }
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        try {
            for (int n; (n = reader.read(buf)) > 0;) {
                sb.append(buf, 0, n);
            }
            reader.close();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read configuration", e);
        }
        YamlConfiguration config = new YamlConfiguration();
        config.loadFromString(sb.toString());
        return config;
    }
}
