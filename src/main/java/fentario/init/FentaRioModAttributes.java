/*
 * Registers a jump distance attribute in the mod's attribute register and attaches it to every
 * entity type offered by Forge's attribute modification event, so any of those entities can carry
 * a value for it.
 */
package fentario.init;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class FentaRioModAttributes {

    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "rise_of_the_pkg_islands");

    /**
     * `RangedAttribute` takes the translation key, then a default of 1, a lower bound of 0 and an
     * upper bound of 1024.
     */
    public static final RegistryObject<Attribute> JUMP_DISTANCE = ATTRIBUTES.register("jump_distance",
            () -> new RangedAttribute("attribute.name.rise_of_the_pkg_islands.jump_distance", 1, 0, 1024).m_22084_(true));

    @SubscribeEvent
    public static void modifyEntityAttributes(EntityAttributeModificationEvent event) {
        event.getTypes().forEach(type -> {
            // The `has` check skips types that already carry the attribute, so this handler never
            // adds it to a type twice.
            if(!event.has(type, JUMP_DISTANCE.get())) {
                event.add(type, JUMP_DISTANCE.get());
            }
        });
    }
}
