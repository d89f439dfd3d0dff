// Stand-in for Brigadier (Mojang's command library, shipped with the game, absent here): written from the mod's calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.CommandNode;

/** Keeps the registered command tree and runs a typed command line through it (literal words only). */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return root.getChild(node.getName());
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    /** Runs e.g. "locate rise_of_the_pkg_islands:vanaheim" (no leading slash); fails if no command ends there. */
    public int execute(String input, S source) {
        CommandNode<S> node = root;
        for (String word : input.trim().split("\\s+")) {
            node = node.getChild(word);
            if (node == null) throw new IllegalArgumentException("Unknown command: " + input);
        }
        if (node.getCommand() == null) throw new IllegalArgumentException("Incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, input));
    }
}
