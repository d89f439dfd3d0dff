// Stand-in for Forge 1.18.2's hand render event (the host, absent here): cancel hides the hand (nothing is drawn anyway).
package net.minecraftforge.client.event;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class RenderHandEvent extends Event {
    private final InteractionHand hand;
    private final ItemStack stack;

    public RenderHandEvent(InteractionHand hand, ItemStack stack) {
        this.hand = hand;
        this.stack = stack;
    }
}
