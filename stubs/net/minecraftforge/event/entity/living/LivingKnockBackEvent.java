// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

/** A living entity is knocked back; listeners may change the strength or cancel it. */
public class LivingKnockBackEvent extends LivingEvent {
    private float strength;

    public LivingKnockBackEvent(LivingEntity target, float strength) {
        super(target);
        this.strength = strength;
    }

    public float getStrength() {
        return strength;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }
}
