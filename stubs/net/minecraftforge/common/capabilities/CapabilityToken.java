// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Subclassed anonymously (new CapabilityToken<X>(){}) to name the capability type X. */
public abstract class CapabilityToken<T> {
    protected final String getType() {
        Type t = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return t instanceof ParameterizedType p ? p.getRawType().getTypeName() : t.getTypeName();
    }
}
