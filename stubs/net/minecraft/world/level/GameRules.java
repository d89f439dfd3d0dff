// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import javax.annotation.Nullable;
import net.minecraft.server.MinecraftServer;

/** Game rules: registered rule types (static) and this set's values, made from them when first asked. */
public class GameRules {
    private static final Map<Key<?>, Type<?>> TYPES = new LinkedHashMap<>();
    private final Map<Key<?>, Value<?>> rules = new HashMap<>();

    /** register */
    public static synchronized <T extends Value<T>> Key<T> m_46189_(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(name, category);
        if (TYPES.containsKey(key)) throw new IllegalStateException("Duplicate game rule registration for " + name);
        TYPES.put(key, type);
        return key;
    }

    /** getRule */
    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> key) {
        // Each value is made on first lookup, and a key that was never registered throws; the game
        // builds all values when the rules are made and gives null for an unknown key.
        return (T) rules.computeIfAbsent(key, k -> {
            Type<T> type = (Type<T>) TYPES.get(k);
            if (type == null) throw new IllegalArgumentException("Unknown game rule " + k);
            return type.constructor.apply(type);
        });
    }

    /** getBoolean */
    public boolean m_46207_(Key<BooleanValue> key) {
        return m_46170_(key).value;
    }

    public static final class Key<T extends Value<T>> {
        private final String id;
        private final Category category;

        Key(String id, Category category) {
            this.id = id;
            this.category = category;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key<?> k && k.id.equals(id);
        }

        @Override
        public int hashCode() { return id.hashCode(); }

        @Override
        public String toString() { return id; }
    }

    public static class Type<T extends Value<T>> {
        private final Function<Type<T>, T> constructor;

        Type(Function<Type<T>, T> constructor) {
            this.constructor = constructor;
        }
    }

    public abstract static class Value<T extends Value<T>> {
        protected final Type<T> type;

        protected Value(Type<T> type) {
            this.type = type;
        }
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        BooleanValue(Type<BooleanValue> type, boolean value) {
            super(type);
            this.value = value;
        }

        /** create (the rule type with its default) */
        public static Type<BooleanValue> m_46250_(boolean defaultValue) {
            return new Type<>(t -> new BooleanValue(t, defaultValue));
        }

        /** set */
        public void m_46246_(boolean value, @Nullable MinecraftServer server) {
            // The server is ignored and no change callback runs, unlike the game.
            this.value = value;
        }
    }

    public enum Category { PLAYER }
}
