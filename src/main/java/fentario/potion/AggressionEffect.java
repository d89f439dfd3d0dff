package fentario.potion;

import java.util.Comparator;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

/**
 * Harmful effect that, on applied ticks, makes the affected mob chase and hit another living
 * entity within 20 blocks, preferring non-players.
 */
public class AggressionEffect extends MobEffect {
    public AggressionEffect() {
        super(MobEffectCategory.HARMFUL, 0x4b0082);
    }

    /**
     * Runs only on the server. Players and the excluded mob types are never driven. Entities that
     * are not a Mob pass the checks but are left alone, because targeting needs a Mob.
     */
    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Skip forbidden mobs
        if (!isForbiddenMob(entity)) {
            // Find a target within 20 blocks (not including self)
            if (entity.f_19853_ instanceof ServerLevel serverLevel) {
                // The box grows by 20 in every direction, so the search area is a cube, not a
                // sphere. The nearest entry is taken.
                List<LivingEntity> nearbyMobs = serverLevel.m_6443_(LivingEntity.class, entity.m_142469_().m_82400_(20), e -> e != entity && !(e instanceof Player) && e.m_6084_());
                LivingEntity nearestTarget = nearbyMobs.stream().min(Comparator.comparingDouble(entity::m_20280_)).orElse(null);
                // Players are searched only when no non-player target was found.
                if (nearestTarget == null) {
                    // No other mobs, target a player
                    List<Player> nearbyPlayers = serverLevel.m_6443_(Player.class, entity.m_142469_().m_82400_(20), e -> e.m_6084_());
                    nearestTarget = nearbyPlayers.stream().min(Comparator.comparingDouble(entity::m_20280_)).orElse(null);
                }
                if (nearestTarget != null && entity instanceof Mob mob) {
                    // Force mob to target the chosen entity
                    mob.m_6710_(nearestTarget);
                    entity.m_6703_(nearestTarget);
                    // Stop current navigation
                    mob.m_21573_().m_26573_();
                    // Force movement toward target
                    mob.m_21573_().m_5624_(nearestTarget, 1.5);
                    boolean attacked = false;
                    float damage = 2.0f;
                    // Damage is tried only within 10 blocks; beyond that the mob only moves toward
                    // the target. Damage is a flat 2.0 whatever the amplifier.
                    if (mob.m_20270_(nearestTarget) <= 7.0) {
                        attacked = nearestTarget.m_6469_(DamageSource.f_19318_, damage);
                        if (!attacked && nearestTarget instanceof Player player) {
                            attacked = player.m_6469_(DamageSource.f_19318_, damage);
                        }
                    } else if (mob.m_20270_(nearestTarget) <= 10.0) {
                        if (nearestTarget instanceof Player player) {
                            attacked = player.m_6469_(DamageSource.f_19318_, damage);
                        } else {
                            attacked = nearestTarget.m_6469_(DamageSource.f_19318_, damage);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Duration counts down, so 200 ticks left applies the effect and 199 to 191 do not: at
        // most once per 10 ticks.
        return duration % 10 == 0; // Apply every 10 ticks
    }

    /**
     * True for players, for the listed mod mobs, and for every vanilla type except the one allowed
     * type.
     */
    private boolean isForbiddenMob(LivingEntity entity) {
        if (entity instanceof Player) return true;
        String namespace = entity.m_6095_().getRegistryName().m_135827_();
        String path = entity.m_6095_().getRegistryName().m_135815_();
        // Exclude specific mobs from this mod
        if (namespace.equals("rise_of_the_pkg_islands") &&
            (path.equals("sheep") || path.equals("johann") || path.equals("mildew") || path.equals("gothi") || path.equals("dagurthe_deranged") || path.equals("berserker_civilian") || path.equals("berserker") || path.equals("dragon_hunters") || path.equals("snow_wraith"))) {
            return true;
        }
        // Of the vanilla mobs, only this one entity type is allowed
        if (namespace.equals("minecraft") && !entity.m_6095_().equals(EntityType.f_20565_)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the exact opposite of isForbiddenMob for every entity, so both lists must be edited
     * together.
     */
    private boolean isHostileMob(LivingEntity entity) {
        if (entity instanceof Player) return false;
        String namespace = entity.m_6095_().getRegistryName().m_135827_();
        String path = entity.m_6095_().getRegistryName().m_135815_();
        // Exclude specific mobs from this mod
        if (namespace.equals("rise_of_the_pkg_islands") &&
            (path.equals("sheep") || path.equals("johann") || path.equals("mildew") || path.equals("gothi") || path.equals("dagurthe_deranged") || path.equals("berserker_civilian") || path.equals("berserker") || path.equals("dragon_hunters") || path.equals("snow_wraith"))) {
            return false;
        }
        // Of the vanilla mobs, only this one entity type is allowed
        if (namespace.equals("minecraft") && !entity.m_6095_().equals(EntityType.f_20565_)) {
            return false;
        }
        return true;
    }
}
