package fentario.event;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.entity.DagurtheDerangedEntity;
import fentario.init.FentaRioModEntities;

@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands")
public class DagurRaidSpawnHandler {

    /**
     * Both maps are keyed weakly by the Raid object. Entries are always added together on a raid's
     * first raider join, removed together once the raid is finished, and dropped once the raid is
     * no longer referenced elsewhere.
     */
    private static final Map<Raid, Integer> raidWaveCounter = new WeakHashMap<>();
    private static final Map<Raid, Boolean> dagurSpawnedMap = new WeakHashMap<>();

    /**
     * This counter is shared by all raids. It counts eligible raider joins since the last Dagur
     * spawn and is reset only when a Dagur spawns.
     */
    private static int globalRaidCounter = 0;

    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinWorldEvent event) {
        Entity entity = event.getEntity();
        Level world = event.getWorld();

        if (world.f_46443_)
            return;

        if (!(entity instanceof Raider raider))
            return;

        Raid raid = raider.m_37885_();
        if (raid == null)
            return;

        // Inicializa contadores caso não existam
        if (!raidWaveCounter.containsKey(raid)) {
            raidWaveCounter.put(raid, 0);
            dagurSpawnedMap.put(raid, false);
        }

        // Incrementa contagem de raiders
        int currentCount = raidWaveCounter.getOrDefault(raid, 0);
        raidWaveCounter.put(raid, currentCount + 1);

        // The count covers every raider that joins this raid across all waves. Only joins numbered
        // 5 to 20 can trigger a spawn, and at most one Dagur spawns per raid.
        int raiderCount = raidWaveCounter.get(raid);

        // Só tenta spawnar se ainda não spawnou e a contagem está entre 5 e 20
        if (!dagurSpawnedMap.getOrDefault(raid, false) && raiderCount >= 5 && raiderCount <= 20) {
            globalRaidCounter++;

            // The divisor is 3, 4 or 5, drawn fresh on every eligible join. For example, counter
            // 12 spawns if 3 or 4 is drawn, but not if 5 is drawn.
            boolean shouldSpawn = globalRaidCounter % (3 + world.m_5822_().nextInt(3)) == 0;

            if (shouldSpawn) {
                spawnDagur(raid, (ServerLevel) world);
                dagurSpawnedMap.put(raid, true);
                globalRaidCounter = 0;
            }
        }

        // Limpa dados do raid ao finalizar
        if (raid.m_37762_() || raid.m_37706_()) {
            raidWaveCounter.remove(raid);
            dagurSpawnedMap.remove(raid);
        }
    }

    private static void spawnDagur(Raid raid, ServerLevel world) {
        DagurtheDerangedEntity dagur = (DagurtheDerangedEntity) ((EntityType) FentaRioModEntities.DAGURTHE_DERANGED.get()).m_20615_(world);
        if (dagur != null) {
            // nextDouble() - 0.5 spans -0.5 to 0.5. Times 8, that places Dagur up to 4 blocks
            // either way on x and z from the raid's point, and one block higher.
            dagur.m_7678_(
                raid.m_37780_().m_123341_() + (world.m_5822_().nextDouble() - 0.5) * 8,
                raid.m_37780_().m_123342_() + 1,
                raid.m_37780_().m_123343_() + (world.m_5822_().nextDouble() - 0.5) * 8,
                0,
                0
            );

            // Configura HP de acordo com a dificuldade
            if (world.m_46791_() == Difficulty.HARD) {
                // Each branch writes the same number twice. HARD gives 450, NORMAL 350, and any
                // other difficulty, including PEACEFUL, 250.
                dagur.m_21051_(Attributes.f_22276_).m_22100_(450);
                dagur.m_21153_(450);
            } else if (world.m_46791_() == Difficulty.NORMAL) {
                dagur.m_21051_(Attributes.f_22276_).m_22100_(350);
                dagur.m_21153_(350);
            } else {
                dagur.m_21051_(Attributes.f_22276_).m_22100_(250);
                dagur.m_21153_(250);
            }

            world.m_7967_(dagur); // Spawna no mundo

            dagur.m_6593_(new TextComponent("Dagur the Deranged"));
            dagur.m_20340_(true);
            dagur.m_21530_();
        }
    }
}
