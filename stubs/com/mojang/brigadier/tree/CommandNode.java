// Stand-in for Brigadier (Mojang's command library, shipped with the game, absent here): written from the mod's calls.
package com.mojang.brigadier.tree;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.Command;

/** A literal word in the command tree, with the command it runs and the words that may follow. */
public class CommandNode<S> {
    private final String name;
    private Command<S> command;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, Command<S> command) {
        this.name = name;
        this.command = command;
    }

    public String getName() {
        return name;
    }

    public Command<S> getCommand() {
        return command;
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    /** Adds the node, merging it into an existing child of the same name. */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.get(node.name);
        if (existing == null) {
            children.put(node.name, node);
            return;
        }
        if (node.command != null) existing.command = node.command;
        for (CommandNode<S> child : node.children.values()) existing.addChild(child);
    }
}
