// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ForgeHooks {
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> FORGE_ATTRIBUTES = new LinkedHashMap<>();

    /** Forge asks listeners whether a crop may grow; no listener here, so the crop's own answer stands. */
    public static boolean onCropsGrowPre(ServerLevel level, BlockPos pos, BlockState state, boolean def) {
        return def;
    }

    /** Forge tells listeners a crop grew; nothing listens here. */
    public static void onCropsGrowPost(ServerLevel level, BlockPos pos, BlockState state) {
    }

    /** The attributes mods gave their entity types (a LivingEntity of such a type is made with them). */
    public static Map<EntityType<? extends LivingEntity>, AttributeSupplier> getAttributesView() {
        return Collections.unmodifiableMap(FORGE_ATTRIBUTES);
    }

    /**
     * The host's part (the start calls it after the registry events): posts EntityAttributeCreationEvent,
     * then EntityAttributeModificationEvent (over the mod's and the vanilla types), on the mod bus and keeps the result.
     */
    public static void modifyAttributes() {
        FMLJavaModLoadingContext.get().getModEventBus().post(new EntityAttributeCreationEvent(FORGE_ATTRIBUTES));
        DefaultAttributes.all().forEach(FORGE_ATTRIBUTES::putIfAbsent);
        FMLJavaModLoadingContext.get().getModEventBus().post(new EntityAttributeModificationEvent(FORGE_ATTRIBUTES));
    }
}
