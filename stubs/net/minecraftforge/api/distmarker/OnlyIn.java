// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.api.distmarker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks code present only on one physical side (informative here). */
@Retention(RetentionPolicy.CLASS)
public @interface OnlyIn {
    Dist value();
}
