// Stand-in for Brigadier (Mojang's command library, shipped with the game, absent here): written from the mod's calls.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.CommandNode;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public CommandNode<S> build() {
        CommandNode<S> node = new CommandNode<>(literal, command);
        for (CommandNode<S> child : arguments) node.addChild(child);
        return node;
    }
}
