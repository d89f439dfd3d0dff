// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.fluids.capability.templates;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

/** One tank of a given capacity (mB). */
public class FluidTank implements IFluidHandler {
    protected FluidStack fluid = FluidStack.EMPTY;
    protected int capacity;

    public FluidTank(int capacity) {
        this.capacity = capacity;
    }

    public FluidStack getFluid() {
        return fluid;
    }

    public int getFluidAmount() {
        return fluid.getAmount();
    }

    public void setFluid(FluidStack stack) {
        this.fluid = stack;
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        return fluid;
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if (resource.isEmpty()) return 0;
        if (!fluid.isEmpty() && !fluid.isFluidEqual(resource)) return 0;
        int filled = Math.min(capacity - getFluidAmount(), resource.getAmount());
        if (filled <= 0 || !action.execute()) return Math.max(filled, 0);
        // Stores a new stack of only the fluid and the amount, so any tag on the resource is lost;
        // Forge copies the resource's tag into the tank.
        if (fluid.isEmpty()) fluid = new FluidStack(resource.getFluid(), filled);
        else fluid.setAmount(fluid.getAmount() + filled);
        onContentsChanged();
        return filled;
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        int drained = Math.min(maxDrain, getFluidAmount());
        if (drained <= 0) return FluidStack.EMPTY;
        // Like the fill above, the drained stack keeps no tag, unlike Forge, which copies the
        // tank's tag.
        FluidStack out = new FluidStack(fluid.getFluid(), drained);
        if (action.execute()) {
            fluid.setAmount(fluid.getAmount() - drained);
            if (fluid.getAmount() <= 0) fluid = FluidStack.EMPTY;
            onContentsChanged();
        }
        return out;
    }

    public CompoundTag writeToNBT(CompoundTag nbt) {
        return fluid.writeToNBT(nbt);
    }

    public FluidTank readFromNBT(CompoundTag nbt) {
        setFluid(FluidStack.loadFluidStackFromNBT(nbt));
        return this;
    }

    protected void onContentsChanged() {
    }
}
