// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Keeps an entity's data slots (define/get/set); a set tells the entity (m_7350_). One JVM, so no sync is needed.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, Object> values = new LinkedHashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /** Ids continue from the nearest superclass that defined any, so a class's ids never clash with its parents'. */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        int id;
        if (LAST_ID.containsKey(owner)) {
            id = LAST_ID.get(owner) + 1;
        } else {
            id = 0;
            for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (LAST_ID.containsKey(c)) {
                    id = LAST_ID.get(c) + 1;
                    break;
                }
            }
        }
        LAST_ID.put(owner, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        values.put(key.m_135015_(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.m_135015_())) throw new IllegalArgumentException("Unknown entity data " + key + " for " + entity);
        return (T) values.get(key.m_135015_());
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        if (!values.containsKey(key.m_135015_())) throw new IllegalArgumentException("Unknown entity data " + key + " for " + entity);
        Object old = values.put(key.m_135015_(), value);
        if (!Objects.equals(old, value)) entity.m_7350_(key);
    }
}
