/*
 * Lets a grounded, targetless, injured mob walk to a dropped item that passes foodPredicate and
 * eat it to heal. findFood() searches a box around the mob and stores the first match in foodItem.
 * Each tick the mob re-paths to that item, and once close, eat() takes one item from the stack,
 * heals healAmount and spawns particles. foodItem is nulled after each bite and in m_8041_, so
 * m_8045_ returns false until a fresh search succeeds.
 */
package fentario.entity.snow_wraith.goal;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

public class SnowWraithFeedOnGroundGoal extends Goal {

    private final Mob          mob;
    private final Predicate<ItemStack> foodPredicate;
    private final double       searchRadius;
    private final float        healAmount;

    private ItemEntity foodItem;

    public SnowWraithFeedOnGroundGoal(Mob mob, Predicate<ItemStack> foodPredicate, double searchRadius, float healAmount) {
        this.mob          = mob;
        this.foodPredicate = foodPredicate;
        this.searchRadius  = searchRadius;
        this.healAmount    = healAmount;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Only idle Wraiths eat on the ground
        if (!mob.m_20096_() || mob.m_5448_() != null) return false;
        // At or above max health the mob never searches for food.
        if (mob.m_21223_() >= mob.m_21233_()) return false;

        return findFood();
    }

    @Override
    public boolean m_8045_() {
        // No health check is needed here, because after one bite foodItem is null and the next
        // bite needs a new m_8036_ pass with its health test.
        return foodItem != null && foodItem.m_6084_() && mob.m_20096_() && mob.m_5448_() == null;
    }

    @Override
    public void m_8056_() {
        if (foodItem != null) {
            mob.m_21573_().m_5624_(foodItem, 1.0D);
        }
    }

    @Override
    public void m_8041_() {
        this.foodItem = null;
    }

    @Override
    public void m_8037_() {
        if (foodItem == null) return;

        mob.m_21573_().m_5624_(foodItem, 1.0D);

        // A squared distance under 3.0 is roughly 1.7 blocks.
        if (mob.m_20280_(foodItem) < 3.0D) {
            eat();
        }
    }

    private boolean findFood() {
        // The vertical search reach is half the horizontal one.
        AABB area = mob.m_142469_().m_82377_(searchRadius, searchRadius * 0.5, searchRadius);
        List<ItemEntity> nearby = mob.f_19853_.m_6443_(ItemEntity.class, area,
                item -> item.m_6084_() && foodPredicate.test(item.m_32055_()));

        if (nearby.isEmpty()) return false;

        // Takes the first match in list order, which is not necessarily the nearest item.
        foodItem = nearby.get(0);
        return true;
    }

    private void eat() {
        ItemStack stack = foodItem.m_32055_();
        stack.m_41774_(1); // Eat one item at a time rather than the whole stack

        if (stack.m_41619_()) {
            // Only an emptied stack removes the entity; otherwise the remaining items stay on the
            // ground for later bites.
            foodItem.m_142687_(Entity.RemovalReason.DISCARDED);
        }

        mob.m_5634_(healAmount);

        if (mob.f_19853_ instanceof ServerLevel serverLevel) {
            // Particles when eating
            serverLevel.m_8767_(ParticleTypes.f_123748_,
                    mob.m_20185_(), mob.m_20186_() + mob.m_20206_() * 0.5, mob.m_20189_(),
                    6, 0.3, 0.3, 0.3, 0.0);
        }

        foodItem = null; // Clear target so a later search can find more food nearby
    }
}
