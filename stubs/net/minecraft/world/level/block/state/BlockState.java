// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.extensions.IForgeBlockState;

/** One state of a block: the block and a value for each of its properties. */
public class BlockState implements IForgeBlockState {
    private static final CollisionContext ANY_CONTEXT = new CollisionContext() {};
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;
    private final StateDefinition<Block, BlockState> definition;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
        this.owner = owner;
        this.values = values;
        this.definition = definition;
    }

    /** getBlock */
    public Block m_60734_() { return owner; }

    /** is(Block) */
    public boolean m_60713_(Block block) { return owner == block; }

    /** is(TagKey) */
    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(owner); }

    /** hasProperty */
    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

    /** getValue */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return (T) v;
    }

    /** setValue: the state of the same block with that one value changed */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        if (!property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        if (value.equals(values.get(property))) return this;
        Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(property, value);
        return definition.state(next);
    }

    /** cycle: the next possible value (wrapping) */
    public <T extends Comparable<T>> BlockState m_61122_(Property<T> property) {
        List<T> all = property.getPossibleValues();
        T next = all.get((all.indexOf(m_61143_(property)) + 1) % all.size());
        return m_61124_(property, next);
    }

    /** rotate */
    public BlockState m_60717_(Rotation rotation) { return owner.m_6843_(this, rotation); }

    /** getMaterial */
    public Material m_60767_() { return ((BlockBehaviour) owner).properties.material; }

    /** isAir */
    public boolean m_60795_() { return ((BlockBehaviour) owner).properties.material == Material.f_76296_; }

    /** isRedstoneConductor */
    public boolean m_60804_(BlockGetter level, BlockPos pos) { return ((BlockBehaviour) owner).properties.isRedstoneConductor.m_61035_(this, level, pos); }

    /** getCollisionShape */
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        // Minecraft passes CollisionContext.empty() here, whereas this stub passes its own
        // anonymous context that overrides nothing.
        return owner.m_5939_(this, level, pos, ANY_CONTEXT);
    }

    /** canBeReplaced (placing into this state) */
    public boolean m_60629_(BlockPlaceContext context) { return ((BlockBehaviour) owner).properties.material.m_76336_(); }

    @Override
    public String toString() {
        if (values.isEmpty()) return owner.toString();
        StringBuilder sb = new StringBuilder(owner.toString()).append('[');
        // Enum values print as their lowercased constant name, while Minecraft prints each value's
        // serialized name; for the axis, facing and half enums the two agree.
        values.forEach((p, v) -> sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",").append(p.getName()).append('=')
                .append(v instanceof Enum<?> e ? e.name().toLowerCase(java.util.Locale.ROOT) : v));
        return sb.append(']').toString();
    }
}
