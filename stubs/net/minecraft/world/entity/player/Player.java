// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A player: inventory, abilities, cooldowns, food, open menu; equipment lives in the inventory.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    public final InventoryMenu f_36095_;
    public AbstractContainerMenu f_36096_;

    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final FoodData foodData = new FoodData();
    private final String name;
    private final List<Component> messages = new ArrayList<>();
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    @Nullable private Pose forcedPose;

    /** A player named name; its UUID is derived from the name (as for offline players). */
    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.m_20084_(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.f_36095_ = new InventoryMenu(this.inventory, level == null || !level.f_46443_, this);
        this.f_36096_ = this.f_36095_;
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1)
                .m_22266_(Attributes.f_22283_);
    }

    /**
     * Always 1.62 here; the game lowers it when crouching, swimming or fall flying.
     */
    @Override
    public float m_6431_(Pose pose, EntityDimensions dimensions) { return 1.62f; }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public FoodData m_36324_() { return foodData; }
    public void m_6885_() { }

    public boolean m_7500_() { return abilities.f_35937_; }
    @Override
    public boolean m_5833_() { return false; }

    @Override
    public Component m_7755_() { return new TextComponent(name); }

    // --- messages (kept so a run can read them) ---
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
    @Override
    public void m_6352_(Component message, UUID sender) { messages.add(message); }
    /** Stand-in: every chat / action-bar message this player received, oldest first. */
    public List<Component> messages() { return messages; }
    public void m_7739_(SignBlockEntity sign) { }
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { }
    public void m_36246_(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }
    /** Stand-in: how often each stat was awarded to this player. */
    public Map<Stat<?>, Integer> stats() { return stats; }

    // --- equipment through the inventory ---
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.m_20749_());
        };
    }
    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.m_20749_(), stack);
        }
    }

    // --- items ---
    public boolean m_36356_(ItemStack stack) { return inventory.m_36054_(stack); }
    @Nullable public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) { return m_7197_(stack, false, includeThrowerName); }
    /**
     * Both flags are ignored and the item gets no throw motion; the game sets the thrower and
     * flings the item forward or randomly.
     */
    @Nullable public ItemEntity m_7197_(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(this.f_19853_, this.m_20185_(), this.m_20188_() - 0.3, this.m_20189_(), stack);
        item.m_32010_(40);
        if (this.f_19853_ != null && !this.f_19853_.f_46443_) this.f_19853_.m_7967_(item);
        return item;
    }
    /** Ammunition: the offhand stack or the first inventory stack holding arrows; a creative player always has one. */
    @Override
    public ItemStack m_6298_(ItemStack weapon) {
        // The weapon is ignored and the main hand is never checked, whereas the game matches
        // ammunition to the weapon and checks both hands first.
        if (m_21206_().m_41720_() instanceof ArrowItem) return m_21206_();
        for (ItemStack s : inventory.f_35974_) if (s.m_41720_() instanceof ArrowItem) return s;
        return m_7500_() ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_;
    }

    // --- flags ---
    public void m_36320_() { this.setFallFlying(true); }
    public void m_36321_() { this.setFallFlying(false); }
    public void m_36384_(boolean sprinting) { this.m_5810_(); }
    public void setForcedPose(@Nullable Pose pose) { this.forcedPose = pose; }
    public void m_6915_() {
        if (this.f_36096_ != null && this.f_36096_ != this.f_36095_) this.f_36096_.m_6877_(this);
        this.f_36096_ = this.f_36095_;
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        // The game also ticks food and closes a menu that is no longer valid; this stub does
        // neither.
        cooldowns.tick();
        if (this.f_36096_ == null) this.f_36096_ = this.f_36095_;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /**
     * Only the selected slot is saved; the game also writes inventory, food and abilities.
     */
    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("SelectedItemSlot", inventory.f_35977_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
    }
}
