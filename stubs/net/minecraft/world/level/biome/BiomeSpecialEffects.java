// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.biome;

import javax.annotation.Nullable;
import net.minecraft.sounds.Music;

/** A biome's colours and ambience (kept; nothing is drawn or played). */
public class BiomeSpecialEffects {
    private final int fogColor, waterColor, waterFogColor, skyColor;
    private final AmbientMoodSettings mood;
    @Nullable
    private final Music music;

    BiomeSpecialEffects(Builder b) {
        this.fogColor = b.fogColor;
        this.waterColor = b.waterColor;
        this.waterFogColor = b.waterFogColor;
        this.skyColor = b.skyColor;
        this.mood = b.mood;
        this.music = b.music;
    }

    public static class Builder {
        private int fogColor = -1, waterColor = -1, waterFogColor = -1, skyColor = -1;
        private AmbientMoodSettings mood;
        private Music music;

        /** fogColor */
        public Builder m_48019_(int c) { fogColor = c; return this; }

        /** waterColor */
        public Builder m_48034_(int c) { waterColor = c; return this; }

        /** waterFogColor */
        public Builder m_48037_(int c) { waterFogColor = c; return this; }

        /** skyColor */
        public Builder m_48040_(int c) { skyColor = c; return this; }

        /** ambientMoodSound */
        public Builder m_48027_(AmbientMoodSettings m) { mood = m; return this; }

        /** backgroundMusic */
        public Builder m_48021_(@Nullable Music m) { music = m; return this; }

        /** build */
        public BiomeSpecialEffects m_48018_() { return new BiomeSpecialEffects(this); }
    }
}
