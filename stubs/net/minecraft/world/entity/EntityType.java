// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// An entity type keeps its factory, category and size; vanilla constants register as "minecraft:<field>".
package net.minecraft.world.entity;

import java.util.function.BiFunction;
import java.util.function.Function;
import javax.annotation.Nullable;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {
    public static final EntityType<ArmorStand> f_20529_ = vanilla("f_20529_", Builder.<ArmorStand>m_20704_(ArmorStand::new, MobCategory.MISC).m_20699_(0.5f, 1.975f));
    public static final EntityType<Arrow> f_20548_ = vanilla("f_20548_", Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5f, 0.5f));
    public static final EntityType<Mob> f_20565_ = vanilla("f_20565_", Builder.<Mob>m_20704_(null, MobCategory.CREATURE));
    // Types of entities the host itself makes (not named by the mod): players and dropped items.
    public static final EntityType<Player> PLAYER = vanilla("player", Builder.<Player>m_20704_(null, MobCategory.MISC).m_20699_(0.6f, 1.8f));
    public static final EntityType<ItemEntity> ITEM = vanilla("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25f, 0.25f));
    public static final EntityType<ThrownPotion> POTION = vanilla("potion", Builder.<ThrownPotion>m_20704_(ThrownPotion::new, MobCategory.MISC).m_20699_(0.25f, 0.25f));

    private final EntityFactory<T> factory;
    final MobCategory category;
    final EntityDimensions dimensions;
    final boolean fireImmune;
    final int trackingRange, updateInterval;
    final BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory;
    private final String name;

    private EntityType(Builder<T> b, String name) {
        this.factory = b.factory;
        this.category = b.category;
        this.dimensions = b.dimensions;
        this.fireImmune = b.fireImmune;
        this.trackingRange = b.trackingRange;
        this.updateInterval = b.updateInterval;
        this.customClientFactory = b.customClientFactory;
        this.name = name;
    }

    private static <T extends Entity> EntityType<T> vanilla(String field, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(field);
        ResourceLocation id = new ResourceLocation("minecraft", field.toLowerCase());
        type.setRegistryName(id);
        Registry.m_122965_(Registry.<EntityType<?>>named("entity_type"), id, type);
        return type;
    }

    @Nullable
    public T m_20615_(Level level) {
        return factory == null ? null : factory.m_20721_(this, level);
    }

    String descriptionId() {
        ResourceLocation id = getRegistryName();
        return id == null ? "entity." + name : "entity." + id.m_135827_() + "." + id.m_135815_();
    }

    /** Loads an entity saved with Entity.m_20223_ (its "id" names the type), then hands it to the function. */
    @Nullable
    public static Entity m_20645_(CompoundTag tag, Level level, Function<Entity, Entity> onLoaded) {
        // Riders saved with the entity are neither loaded nor mounted here, unlike Minecraft's
        // recursive load, which reads them from the Passengers list.
        if (!tag.m_128441_("id")) return null;
        EntityType<?> type = Registry.<EntityType<?>>named("entity_type").m_7745_(new ResourceLocation(tag.m_128461_("id")));
        Entity entity = type == null ? null : type.m_20615_(level);
        if (entity == null) return null;
        entity.loadData(tag);
        return onLoaded.apply(entity);
    }

    @Override
    public String toString() {
        return getRegistryName() == null ? name : getRegistryName().toString();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6f, 1.8f);
        private boolean fireImmune;
        private int trackingRange = 5, updateInterval = 3;
        private BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        public Builder<T> m_20702_(int range) {
            this.trackingRange = range;
            return this;
        }

        public Builder<T> m_20717_(int interval) {
            this.updateInterval = interval;
            return this;
        }

        public Builder<T> m_20719_() {
            this.fireImmune = true;
            return this;
        }

        /**
         * The value is dropped; Forge's builder keeps it to decide whether motion updates are sent
         * to clients.
         */
        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
            return this;
        }

        public Builder<T> setTrackingRange(int range) {
            this.trackingRange = range;
            return this;
        }

        public Builder<T> setUpdateInterval(int interval) {
            this.updateInterval = interval;
            return this;
        }

        public Builder<T> setCustomClientFactory(BiFunction<PlayMessages.SpawnEntity, Level, T> factory) {
            this.customClientFactory = factory;
            return this;
        }

        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(this, name);
        }
    }
}
