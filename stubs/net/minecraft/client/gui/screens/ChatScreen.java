// Stand-in for Minecraft 1.18.2's chat screen (the host, absent here): the mod only tests for it.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.TranslatableComponent;

public class ChatScreen extends Screen {
    private final String initial;

    public ChatScreen(String initial) {
        super(new TranslatableComponent("chat_screen.title"));
        this.initial = initial;
    }
}
