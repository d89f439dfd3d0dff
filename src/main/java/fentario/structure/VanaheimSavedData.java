/*
 * Keeps, per world, whether the island has been placed along with its position and rotation, and
 * hooks this into server events. On server start it loads or creates this data from the
 * overworld's storage, copies any saved placement into VanaheimStructureHandler, and then queues
 * ensureSpawnOnServerStart on the server thread. It also reapplies view and simulation distances
 * on start and on every login. A locate subcommand reads the placement back from
 * VanaheimStructureHandler rather than from this object.
 */
package fentario.structure;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands")
public class VanaheimSavedData extends SavedData {

    /**
     * Storage key; with a different key, existing worlds would not find their stored data, and get
     * would create a fresh, unspawned instance.
     */
    private static final String DATA_NAME = "vanaheim_island_data";
    
    /**
     * Stays null until a placement is set or loaded; save writes it only when spawned is also
     * true.
     */
    private BlockPos vanaheimPos = null;
    private Rotation vanaheimRotation = Rotation.NONE;
    private boolean spawned = false;

    public VanaheimSavedData() {
        super();
    }

    /**
     * Used by get when stored data exists for DATA_NAME; a missing tag falls back to the field
     * defaults.
     */
    public VanaheimSavedData(CompoundTag nbt) {
        load(nbt);
    }

    /**
     * Position and rotation are read only when the flag is true, and a missing rotation tag leaves
     * Rotation.NONE.
     */
    public void load(CompoundTag nbt) {
        if (nbt.m_128441_("vanaheim_spawned")) {
            this.spawned = nbt.m_128471_("vanaheim_spawned");
            
            if (this.spawned && nbt.m_128441_("vanaheim_pos")) {
                // The position is assigned before the rotation is parsed. If Rotation.valueOf
                // rejects an unknown name, the error is only logged: the position stays loaded,
                // but the handler is never updated.
                try {
                    long posLong = nbt.m_128454_("vanaheim_pos");
                    this.vanaheimPos = BlockPos.m_122022_(posLong);
                    
                    if (nbt.m_128441_("vanaheim_rotation")) {
                        String rotationName = nbt.m_128461_("vanaheim_rotation");
                        this.vanaheimRotation = Rotation.valueOf(rotationName);
                    }
                    
                    // Pushes the placement into the static handler during loading, before
                    // onServerStarted makes the same call.
                    VanaheimStructureHandler.setVanaheimData(this.vanaheimPos, this.vanaheimRotation);
                } catch (Exception e) {
                    System.err.println("[Vanaheim] SavedData yüklenirken hata: " + e.getMessage());
                }
            }
        }
    }
    
    /**
     * Oyuncu giriş yaptığında görüş ve simülasyon mesafesini artırır
     */
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Both calls go through the server returned by sp.m_20194_(), not through the player, so
        // every login reapplies the same values for the whole server.
        try {
            if (event.getPlayer() instanceof ServerPlayer sp && 
                sp.m_20194_() != null) {
                // Mesafe ayarlarını artırır - görünebilirlik için
                sp.m_20194_().m_6846_().m_11217_(10); // 10 chunk görünüm mesafesi
                sp.m_20194_().m_6846_().m_184211_(6); // 6 chunk simülasyon mesafesi
            }
        } catch (Exception e) {
            System.err.println("[Vanaheim] Görüş mesafesi ayarlanırken hata: " + e.getMessage());
        }
    }

    @Override
    public CompoundTag m_7176_(CompoundTag compound) {
        // The flag is always written. Position, as a packed long, and rotation name are written
        // only together, which matches what load expects.
        compound.m_128379_("vanaheim_spawned", spawned);
        
        if (spawned && vanaheimPos != null) {
            compound.m_128356_("vanaheim_pos", vanaheimPos.m_121878_());
            compound.m_128359_("vanaheim_rotation", vanaheimRotation.name());
        }
        
        return compound;
    }
    
    /**
     * Vanaheim konumu ve rotasyonunu kaydeder
     */
    public void setVanaheimData(BlockPos pos, Rotation rotation) {
        // Updates only this object; VanaheimStructureHandler is not told about the new placement
        // here.
        this.vanaheimPos = pos;
        this.vanaheimRotation = rotation;
        this.spawned = true;
        this.m_77762_(); // Veriyi kirli olarak işaretleyerek kaydedilmesini sağlar
    }
    
    /**
     * Vanaheim adasının spawn edildiğini kaydeder
     */
    public void markAsSpawned() {
        // Sets the flag without a position, so save writes no vanaheim_pos tag and the next load
        // skips pushing anything to the handler.
        this.spawned = true;
        this.m_77762_();
    }
    
    /**
     * Kayıtlı Vanaheim konumunu döndürür
     */
    public BlockPos getVanaheimPos() {
        return vanaheimPos;
    }
    
    /**
     * Kayıtlı Vanaheim rotasyonunu döndürür
     */
    public Rotation getVanaheimRotation() {
        return vanaheimRotation;
    }
    
    /**
     * Vanaheim adasının spawn edilip edilmediğini döndürür
     */
    public boolean isSpawned() {
        return spawned;
    }
    
    /**
     * Verilen dünyadaki VanaheimSavedData'yı döndürür, yoksa yenisini oluşturur
     */
    public static VanaheimSavedData get(ServerLevel level) {
        // A null level gives null, which is why onServerStarted checks data before use.
        if (level == null) return null;
        
        DimensionDataStorage storage = level.m_8895_();
        // Both method references resolve by target type: the no-argument constructor makes a new
        // instance, and the CompoundTag constructor rebuilds one from stored data.
        return storage.m_164861_(VanaheimSavedData::new, VanaheimSavedData::new, DATA_NAME);
    }
    
    /**
     * Dünya yüklendiğinde (yani sunucu başlatıldığında) çağrılır
     */
    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // Only the overworld's storage is used, so there is one record per world, not per
        // dimension.
        ServerLevel overworld = event.getServer().m_129783_();
        
        if (overworld != null) {
            // Görünüm ve simülasyon mesafelerini artırır
            try {
                event.getServer().m_6846_().m_11217_(10); // 10 chunk görünüm mesafesi 
                event.getServer().m_6846_().m_184211_(6); // 6 chunk simülasyon mesafesi
            } catch (Exception e) {
                System.err.println("[Vanaheim] Sunucu mesafeleri ayarlanırken hata: " + e.getMessage());
            }
            
            // Önce kayıtlı veriyi yükler
            VanaheimSavedData data = get(overworld);
            
            // If the data was just read from disk, load has already made this call; repeating it
            // here keeps the handler in step however the instance was obtained.
            if (data != null && data.isSpawned() && data.getVanaheimPos() != null) {
                // Kayıtlı Vanaheim bilgisini VanaheimStructureHandler'a aktarır
                VanaheimStructureHandler.setVanaheimData(data.getVanaheimPos(), data.getVanaheimRotation());
            }
            
            // Sunucu iş parçacığı üzerinden çalıştırır
            event.getServer().execute(() -> {
                try {
                    // Vanaheim adası spawn edilmemişse spawn etmeyi deneyeceğiz
                    VanaheimStructureHandler.ensureSpawnOnServerStart(overworld);
                } catch (Exception e) {
                    System.err.println("[Vanaheim] Yapı doğurulurken hata oluştu:");
                    e.printStackTrace();
                }
            });
        }
    }
    
    /**
     * Vanaheim adasını bulmak için locate komutunu kaydeder
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        
        // Vanaheim adasını bulmak için komut
        dispatcher.register(
            Commands.m_82127_("locate")
                .then(Commands.m_82127_("rise_of_the_pkg_islands:vanaheim")
                .executes(context -> {
                    CommandSourceStack source = context.getSource();
                    
                    if (VanaheimStructureHandler.isVanaheimSpawned()) {
                        BlockPos pos = VanaheimStructureHandler.getVanaheimLocation();
                        if (pos != null) {
                            BlockPos playerPos = new BlockPos(source.m_81371_());
                            // Horizontal distance only, with Y ignored and the result truncated;
                            // an island at (100, 45, 200) and a player at (40, 70, 120) give dx
                            // 60, dz 80, distance 100.
                            int distance = (int) Math.sqrt(Math.pow(pos.m_123341_() - playerPos.m_123341_(), 2) + 
                                                  Math.pow(pos.m_123343_() - playerPos.m_123343_(), 2));
                            
                            source.m_81354_(new TextComponent(
                                String.format("§aVanaheim Adası bulundu: §f%d, %d, %d §7(%d blok uzakta)", 
                                pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), distance)), false);
                            
                            // /tp komutu oluşturur
                            String tpCommand = String.format("/tp @s %d %d %d", 
                                pos.m_123341_() + 312, pos.m_123342_() + 50, pos.m_123343_() + 144);
                            
                            source.m_81354_(new TextComponent("§7[Tıkla ve ışınlan]§r veya §7" + tpCommand)
                                .m_130938_(style -> style.m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, tpCommand))), false);
                            
                            return 1;
                        }
                    }
                    
                    // Reached when the handler reports not spawned or has no position; the command
                    // then returns 0 instead of 1.
                    source.m_81352_(new TranslatableComponent("message.rise_of_the_pkg_islands.vanaheim.not_spawned"));
                    return 0;
                })
            )
        );
    }
}
