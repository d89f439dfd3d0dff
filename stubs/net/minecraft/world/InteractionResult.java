// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL;

    /** consumesAction */
    public boolean m_19077_() {
        return this == SUCCESS || this == CONSUME;
    }

    /** sidedSuccess: SUCCESS on the client side, CONSUME on the server side. */
    public static InteractionResult m_19078_(boolean isClientSide) {
        return isClientSide ? SUCCESS : CONSUME;
    }
}
