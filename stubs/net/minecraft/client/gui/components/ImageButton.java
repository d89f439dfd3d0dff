// Stand-in for Minecraft 1.18.2's image button (the host, absent here): keeps its texture data, draws nothing.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;

/**
 * The texture fields are kept but never read; Minecraft's image button blits this region, offset
 * by yDiffTex when hovered or focused.
 */
public class ImageButton extends Button {
    private final ResourceLocation resourceLocation;
    private final int xTexStart, yTexStart, yDiffTex, textureWidth, textureHeight;

    public ImageButton(int x, int y, int width, int height, int xTexStart, int yTexStart, int yDiffTex, ResourceLocation texture, int textureWidth, int textureHeight, Button.OnPress onPress) {
        this(x, y, width, height, xTexStart, yTexStart, yDiffTex, texture, textureWidth, textureHeight, onPress, TextComponent.f_131282_);
    }

    public ImageButton(int x, int y, int width, int height, int xTexStart, int yTexStart, int yDiffTex, ResourceLocation texture, int textureWidth, int textureHeight, Button.OnPress onPress, Component message) {
        super(x, y, width, height, message, onPress);
        this.resourceLocation = texture;
        this.xTexStart = xTexStart;
        this.yTexStart = yTexStart;
        this.yDiffTex = yDiffTex;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }
}
