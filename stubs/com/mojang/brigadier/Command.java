// Stand-in for Brigadier (Mojang's command library, shipped with the game, absent here): written from the mod's calls.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

@FunctionalInterface
public interface Command<S> {
    int run(CommandContext<S> context);
}
