// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.mojang.serialization.Codec;

/** A kind of rule test, known by its codec. */
@FunctionalInterface
public interface RuleTestType<P extends RuleTest> {
    Codec<P> codec();
}
