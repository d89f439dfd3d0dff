/*
 * Reacts to a living entity's death only when it is a sheep tagged "mildew_pet". The first Mildew
 * found within 24 blocks of the sheep's box plays one of two death sounds, picked by a coin flip,
 * and switches to its "sad" animation.
 */
package fentario.entity;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.init.FentaRioModSounds;

/**
 * The annotation registers the static handlers below on the Forge event bus for that mod id, so no
 * manual registration is needed.
 */
@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EntityEventHandler {

    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        Entity deadEntity = event.getEntity();

        // Volume is 1.3 and pitch runs from 1.0 to 1.2; a nextFloat of 0.5 gives 1.1. If no Mildew
        // is in range, nothing happens.
        if (deadEntity instanceof Sheep sheepEntity) {

            // Eğer kuzu "mildew_pet" olarak işaretlendiyse
            if (sheepEntity.m_19880_().contains("mildew_pet")) {

                // Yakındaki Mildew'i bul ve ölüm sesini çal
                sheepEntity.f_19853_.m_45976_(
                    Mildew.class,
                    sheepEntity.m_142469_().m_82400_(24.0)
                ).stream().findFirst().ifPresent(mildew -> {
                    // Türkçe mi İngilizce mi çalacağını seç
                    boolean isTurkish = mildew.m_21187_().nextBoolean();

                    // Kuzunun ölümü için Mildew'in sesini çal
                    mildew.m_5496_(
                        isTurkish ? FentaRioModSounds.MILDEW_FUNGUS_DEATH_TURKCE
                                  : FentaRioModSounds.MILDEW_FUNGUS_DEATH_INGILIZCE,
                        1.3F, 1.0F + mildew.m_21187_().nextFloat() * 0.2F
                    );

                    // Mildew üzgün animasyonunu oynat
                    mildew.setAnimation("sad");
                });
            }
        }
    }
}
