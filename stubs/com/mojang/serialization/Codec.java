// Stand-in for DataFixerUpper (Mojang library shipped with the game, absent here): written from the mod's calls.
package com.mojang.serialization;

import java.util.function.Supplier;

/** Turns values into data and back (no data is read or written here). */
public interface Codec<A> {
    /** A codec whose every decoded value is the supplied one. */
    static <A> Codec<A> unit(Supplier<A> value) {
        return new Codec<A>() {
        };
    }
}
