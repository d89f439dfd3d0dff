// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * The properties of an owner (a Block) and its states. A state is made once per combination of
 * values, when first asked for, so equal states are the same object.
 */
public class StateDefinition<O, S> {
    private final O owner;
    private final List<Property<?>> properties;
    private final Factory<O, S> factory;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();

    private StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        this.properties = List.copyOf(properties);
        this.factory = factory;
    }

    /** any: the state with every property at its first value */
    public S m_61090_() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> p : properties) values.put(p, p.getPossibleValues().get(0));
        return state(values);
    }

    /** The one state of the owner with these values. */
    S state(Map<Property<?>, Comparable<?>> values) {
        return states.computeIfAbsent(Collections.unmodifiableMap(new LinkedHashMap<>(values)),
                v -> factory.create(owner, v, this));
    }

    List<Property<?>> properties() {
        return properties;
    }

    /** Makes a state object for an owner and its property values. */
    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values, StateDefinition<O, S> definition);
    }

    /** Collects the properties an owner declares (Block.createBlockStateDefinition). */
    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /** add */
        public Builder<O, S> m_61104_(Property<?>... props) {
            for (Property<?> p : props) {
                for (Property<?> q : properties) {
                    if (q.getName().equals(p.getName())) throw new IllegalArgumentException("Duplicate property " + p.getName() + " on " + owner);
                }
                properties.add(p);
            }
            return this;
        }

        /** create */
        public StateDefinition<O, S> m_61101_(Factory<O, S> factory) {
            return new StateDefinition<>(owner, properties, factory);
        }
    }
}
