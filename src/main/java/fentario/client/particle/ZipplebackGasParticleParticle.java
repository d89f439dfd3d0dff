/*
 * Client-only particle that spawns with half the velocity it is given and passes its SpriteSet to
 * m_108339_ on the first tick and then every fourth tick. Once f_107224_ passes three quarters of
 * the 40 stored in f_107225_, it lowers f_107230_ by a fixed step each tick and calls m_107274_
 * when that reaches 0. Velocity is also scaled by 0.95 on every tick. The nested Provider holds
 * one SpriteSet and passes it to every particle it builds.
 */
package fentario.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ZipplebackGasParticleParticle extends TextureSheetParticle {
    /**
     * Kept so the tick method can pass the same set to m_108339_ again after construction.
     */
    private final SpriteSet spriteSet;
    /**
     * Nothing in the tick clears this flag. Once set, only setFading(false) turns it off, and the
     * three-quarter check sets it again on the next tick.
     */
    private boolean fading;
    private int spriteUpdateCounter;

    protected ZipplebackGasParticleParticle(ClientLevel level, double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed, SpriteSet spriteSet) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.spriteSet = spriteSet;
        this.m_108339_(spriteSet);

        this.f_107225_ = 40; // 2 seconds at 20 ticks/second
        this.f_107226_ = 0.0f;
        this.f_107219_ = false;

        // Start at half the spawn velocity
        this.f_107215_ = xSpeed * 0.5;
        this.f_107216_ = ySpeed * 0.5;
        this.f_107217_ = zSpeed * 0.5;

        this.f_107663_ = 0.35F;

        this.m_107271_(0.6f);

        // Control fading timing
        this.fading = false;
        this.spriteUpdateCounter = 0;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        if (!this.f_107220_) {
            // Update sprite animation
            if (this.spriteUpdateCounter++ % 4 == 0) { // Update every 4 ticks
                this.m_108339_(this.spriteSet);
            }

            // Start fading once 75% of the lifetime has passed
            if (this.f_107224_ > this.f_107225_ * 0.75) {
                this.fading = true;
            }

            // Gradually fade out when appropriate
            if (this.fading) {
                float fadeRate = 0.08f;
                // The new value is floored at 0 so the check below can be met exactly. If
                // f_107230_ still holds the 0.6 set in the constructor, eight steps of 0.08 reach
                // the floor, and m_107274_ is called on that tick.
                this.m_107271_(Math.max(0.0F, this.f_107230_ - fadeRate));
                if (this.f_107230_ <= 0) {
                    this.m_107274_();
                }
            }

            // Dampen velocity
            this.f_107215_ *= 0.95;
            this.f_107216_ *= 0.95;
            this.f_107217_ *= 0.95;
        }
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    /**
     * Setting true starts the fade before the three-quarter mark. Setting false after that mark
     * has no lasting effect, because the next tick sets the flag again.
     */
    public void setFading(boolean fading) {
        this.fading = fading;
    }

    /**
     * Stores the single SpriteSet it was built with and hands it to each particle it creates.
     */
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public Provider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                       double xSpeed, double ySpeed, double zSpeed) {
            return new ZipplebackGasParticleParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }
}
