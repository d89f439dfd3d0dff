// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.storage.loot.parameters;

/** A named, typed loot parameter. */
public class LootContextParam<T> {
    private final String name;

    LootContextParam(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return "<parameter " + name + ">"; }
}
