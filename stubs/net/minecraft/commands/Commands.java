// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.network.chat.TextComponent;

/** The server's command tree. */
public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /** getDispatcher */
    public CommandDispatcher<CommandSourceStack> m_82094_() {
        return dispatcher;
    }

    /** performCommand: runs a typed command line (leading '/' optional); unknown commands send a failure. */
    public int m_82117_(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(line, source);
        } catch (IllegalArgumentException e) {
            source.m_81352_(new TextComponent(e.getMessage()));
            return 0;
        }
    }

    /** literal */
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }
}
