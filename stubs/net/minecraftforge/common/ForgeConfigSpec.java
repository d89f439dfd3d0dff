// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A config: named values with their defaults and comments (no config file is read here). */
public class ForgeConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            List<String> p = new ArrayList<>(path);
            p.add(name);
            ConfigValue<T> v = new ConfigValue<>(String.join(".", p), defaultValue, comment);
            comment = null;
            values.put(v.path, v);
            return v;
        }

        /**
         * The min and max are dropped, so nothing bounds the value, while Forge keeps the range
         * and checks loaded values against it.
         */
        public ConfigValue<Double> defineInRange(String name, double defaultValue, double min, double max) {
            return define(name, defaultValue);
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    /**
     * No get() here, unlike Forge's ConfigValue, so no current value can be read.
     */
    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final String comment;

        ConfigValue(String path, T defaultValue, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }
    }
}
