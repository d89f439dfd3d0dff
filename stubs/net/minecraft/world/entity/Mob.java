// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A mob: goal selectors that only hold their goals, controls and navigation that only hold targets, a target.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected MoveControl f_21342_;
    protected PathNavigation f_21344_;
    protected int f_21364_;

    private final LookControl lookControl;
    private final JumpControl jumpControl;
    private LivingEntity target;
    private boolean noAi, persistenceRequired, aggressive;
    private final Map<BlockPathTypes, Float> pathfindingMalus = new HashMap<>();

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.lookControl = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.jumpControl = new JumpControl(this);
        this.f_21344_ = this.m_6037_(level);
        if (level != null && !level.f_46443_) this.m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0).m_22266_(Attributes.f_22282_);
    }

    /**
     * Always true here, while the game also requires a valid spawn block below the position unless
     * the reason is a spawner.
     */
    public static boolean m_21400_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, Random random) {
        return true;
    }

    protected void m_8099_() { }

    protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }

    public LookControl m_21563_() { return lookControl; }
    public MoveControl m_21566_() { return f_21342_; }
    public JumpControl m_21569_() { return jumpControl; }
    public PathNavigation m_21573_() { return f_21344_; }

    @Nullable public LivingEntity m_5448_() { return target; }
    public void m_6710_(@Nullable LivingEntity target) { this.target = target; }
    public boolean m_5912_() { return aggressive; }

    public boolean m_21525_() { return noAi; }
    public void m_21557_(boolean noAi) { this.noAi = noAi; }
    public void m_21530_() { this.persistenceRequired = true; }
    public boolean m_21532_() { return persistenceRequired; }
    public boolean m_8023_() { return false; }
    public boolean m_6785_(double distanceToClosestPlayer) { return true; }
    public void m_21441_(BlockPathTypes type, float malus) { pathfindingMalus.put(type, malus); }
    public int m_8132_() { return 40; }

    /**
     * This stub only returns data, while the game also adds a random follow-range bonus and may
     * make the mob left-handed.
     */
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        return data;
    }

    public boolean m_5545_(LevelAccessor level, MobSpawnType reason) { return true; }

    /**
     * Unlike the game, this adds no enchantment damage or knockback, fire aspect or shield
     * disabling, and it does not slow the attacker.
     */
    public boolean m_7327_(Entity target) {
        float damage = (float) this.m_21133_(Attributes.f_22281_);
        boolean hurt = target.m_6469_(DamageSource.m_19370_(this), damage);
        if (hurt) {
            float knockback = (float) this.m_21133_(Attributes.f_22282_);
            if (knockback > 0.0f && target instanceof LivingEntity living) {
                double a = this.m_146908_() * Math.PI / 180.0;
                living.m_147240_(knockback * 0.5f, Math.sin(a), -Math.cos(a));
            }
            this.setLastHurtMob(target);
        }
        return hurt;
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /** Right-click: Forge's EntityInteract event, then the mob's own m_6071_, then the held item's m_6880_. */
    @Override
    public final InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (this.interactEventCanceled(player, hand) || !this.m_6084_()) return InteractionResult.PASS;
        InteractionResult result = this.m_6071_(player, hand);
        if (result.m_19077_()) return result;
        ItemStack stack = player.m_21120_(hand);
        return stack.m_41619_() ? InteractionResult.PASS : stack.m_41720_().m_6880_(stack, player, this, hand);
    }

    @Nullable protected SoundEvent m_7515_() { return null; }

    @Nullable protected ResourceLocation m_7582_() { return null; }

    protected void m_8024_() { }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Only m_8024_ runs here, unlike the game, which also ticks the goal selectors, the
        // navigation and the move, look and jump controls.
        if (this.f_19853_ != null && !this.f_19853_.f_46443_ && !this.noAi) this.m_8024_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The game saves many more keys here, such as loot pickup, equipment, handedness and
        // leash.
        tag.m_128379_("NoAI", noAi);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.noAi = tag.m_128471_("NoAI");
        this.persistenceRequired = tag.m_128471_("PersistenceRequired");
    }
}
