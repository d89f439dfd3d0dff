// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

/** Fluid tanks another party can fill and drain (SIMULATE = only tell). */
public interface IFluidHandler {
    enum FluidAction {
        EXECUTE, SIMULATE;

        public boolean execute() {
            return this == EXECUTE;
        }
    }

    FluidStack getFluidInTank(int tank);

    /** Returns the amount filled. */
    int fill(FluidStack resource, FluidAction action);

    /** Returns what was drained. */
    FluidStack drain(int maxDrain, FluidAction action);
}
