// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

/** The context of a loot roll (loot tables are not rolled here; the builder carries the parameters to getDrops). */
public class LootContext {
    private LootContext() {
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        /** withParameter */
        public <T> Builder m_78972_(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        /** withOptionalParameter */
        public <T> Builder m_78984_(LootContextParam<T> param, @Nullable T value) {
            if (value == null) params.remove(param);
            else params.put(param, value);
            return this;
        }

        /** getParameter */
        @SuppressWarnings("unchecked")
        public <T> T m_78970_(LootContextParam<T> param) {
            T v = (T) params.get(param);
            if (v == null) throw new NoSuchElementException(param.toString());
            return v;
        }

        /** getOptionalParameter */
        @Nullable
        @SuppressWarnings("unchecked")
        public <T> T m_78982_(LootContextParam<T> param) {
            return (T) params.get(param);
        }
    }
}
