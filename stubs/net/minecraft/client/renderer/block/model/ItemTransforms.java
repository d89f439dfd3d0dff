// Stand-in for Minecraft 1.18.2's item display contexts (the host, absent here): the ones the mod names.
package net.minecraft.client.renderer.block.model;

public class ItemTransforms {
    public enum TransformType { GROUND, FIXED }
}
