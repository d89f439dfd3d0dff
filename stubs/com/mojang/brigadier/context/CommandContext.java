// Stand-in for Brigadier (Mojang's command library, shipped with the game, absent here): written from the mod's calls.
package com.mojang.brigadier.context;

/** The source and input a command runs with. */
public class CommandContext<S> {
    private final S source;

    public CommandContext(S source, String input) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }
}
