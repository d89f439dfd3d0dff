// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Which attributes each living entity type starts with: the vanilla types here, mod types from
// Forge's attribute events (ForgeHooks.getAttributesView(), which wins when it has the type).
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeHooks;

public class DefaultAttributes {
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new LinkedHashMap<>();

    static {
        SUPPLIERS.put(EntityType.PLAYER, Player.m_36340_().m_22265_());
        SUPPLIERS.put(EntityType.f_20529_, LivingEntity.m_21183_().m_22265_());
    }

    /** The type's supplier; a type never given one gets the plain living-entity attributes. */
    public static AttributeSupplier m_22297_(EntityType<?> type) {
        AttributeSupplier s = ForgeHooks.getAttributesView().get(type);
        if (s == null) s = SUPPLIERS.get(type);
        return s != null ? s : LivingEntity.m_21183_().m_22265_();
    }

    /** Stand-in: the vanilla types' suppliers (Forge's modification event starts from these plus the mods' ones). */
    public static Map<EntityType<? extends LivingEntity>, AttributeSupplier> all() { return Collections.unmodifiableMap(SUPPLIERS); }
}
