// Stand-in for Forge 47's ForgeConfigSpec: values that start at their default, listed by path with a check of type and range, so that a host can apply a TOML file.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ForgeConfigSpec {

    private final Map<String, ConfigValue<?>> values;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = values;
    }

    /** The values by dotted path, e.g. {@code general.feedbackRadius}. */
    public Map<String, ConfigValue<?>> getValues() {
        return values;
    }

    public static class Builder {

        private final List<String> path = new ArrayList<>();
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

        /**
         * The comment is dropped here, unlike Forge, which attaches it to the next value defined.
         */
        public Builder comment(String comment) {
            return this;
        }

        public Builder push(String group) {
            path.add(group);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(name, new BooleanValue(defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(name, new IntValue(defaultValue, v -> v instanceof Integer i && i >= min && i <= max));
        }

        private <V extends ConfigValue<?>> V add(String name, V value) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            values.put(String.join(".", full), value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(new LinkedHashMap<>(values));
        }
    }

    public static class ConfigValue<T> {

        private final Predicate<Object> validator;
        private T value;

        ConfigValue(T defaultValue, Predicate<Object> validator) {
            this.validator = validator;
            this.value = defaultValue;
        }

        /**
         * Gives the default before any file is applied, unlike Forge, which throws until the
         * config is loaded.
         */
        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        /** Whether a raw value read from a file is of the right type and in range. */
        public boolean test(Object raw) {
            return validator.test(raw);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {

        BooleanValue(boolean defaultValue) {
            super(defaultValue, v -> v instanceof Boolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {

        IntValue(int defaultValue, Predicate<Object> validator) {
            super(defaultValue, validator);
        }
    }
}
