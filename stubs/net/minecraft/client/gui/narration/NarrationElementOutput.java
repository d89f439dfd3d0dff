// Stand-in for Minecraft 1.18.2's narration sink (the host, absent here): narration is not modelled.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
