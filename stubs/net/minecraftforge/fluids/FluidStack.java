// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.fluids;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.registries.ForgeRegistries;

/** An amount (mB) of a fluid. */
public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(null, 0);
    private final Fluid fluid;
    private int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public Fluid getFluid() {
        return fluid;
    }

    public int getAmount() {
        return isEmpty() ? 0 : amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean isEmpty() {
        return fluid == null || amount <= 0;
    }


    public boolean isFluidEqual(FluidStack other) {
        // This compares only the fluid. Forge's FluidStack also requires equal NBT tags, which
        // this stub does not keep.
        return !isEmpty() && !other.isEmpty() && fluid == other.fluid;
    }

    /** Writes {FluidName, Amount} (nothing for an empty stack). */
    public CompoundTag writeToNBT(CompoundTag tag) {
        if (isEmpty()) return tag;
        ResourceLocation id = ForgeRegistries.FLUIDS.getKey(fluid);
        tag.m_128359_("FluidName", String.valueOf(id));
        tag.m_128405_("Amount", amount);
        return tag;
    }

    public static FluidStack loadFluidStackFromNBT(CompoundTag tag) {
        if (tag == null || !tag.m_128425_("FluidName", 8)) return EMPTY;
        Fluid fluid = ForgeRegistries.FLUIDS.getValue(new ResourceLocation(tag.m_128461_("FluidName")));
        FluidStack stack = new FluidStack(fluid, tag.m_128451_("Amount"));
        return stack.isEmpty() ? EMPTY : stack;
    }
}
