// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A dropped item stack in the world, with its pickup delay.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Unlike Minecraft's, the position constructor adds no random toss motion, and the tick override
 * adds only the pickupDelay countdown.
 */
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        this.m_6034_(x, y, z);
        this.item = stack;
        this.m_146922_(this.f_19796_.nextFloat() * 360.0f);
    }

    public ItemStack m_32055_() { return item; }

    public void m_32010_(int ticks) { this.pickupDelay = ticks; }

    public void m_32060_() { this.pickupDelay = 10; }

    @Override
    public boolean m_6084_() { return super.m_6084_() && !item.m_41619_(); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
    }

    @Override
    protected void m_8097_() { }

    /**
     * Saves only the delay and the stack, while Minecraft also keeps age, health and owner.
     */
    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("PickupDelay", pickupDelay);
        if (!item.m_41619_()) tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.pickupDelay = tag.m_128451_("PickupDelay");
        this.item = ItemStack.m_41712_(tag.m_128469_("Item"));
    }
}
