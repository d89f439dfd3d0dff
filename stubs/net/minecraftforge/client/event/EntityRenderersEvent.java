// Stand-in for Forge 1.18.2's renderer registration events (the host, absent here): what is registered is kept.
package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.Event;

/**
 * Post order in the start: RegisterLayerDefinitions (into Minecraft's EntityModelSet), then
 * RegisterRenderers (into EntityRenderers / BlockEntityRenderers), then the dispatcher's build(),
 * then AddLayers over the built renderers.
 */
public class EntityRenderersEvent extends Event {
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        private final EntityModelSet modelSet;
        /** The layers registered through this event, in order. */
        public final Map<ModelLayerLocation, LayerDefinition> registered = new HashMap<>();

        public RegisterLayerDefinitions(EntityModelSet modelSet) {
            this.modelSet = modelSet;
        }

        public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> supplier) {
            // The supplier is called at once and its layer goes straight into the model set; Forge
            // keeps the supplier and only calls it when the layer definitions are built.
            LayerDefinition definition = supplier.get();
            registered.put(layer, definition);
            modelSet.roots.put(layer, definition);
        }
    }

    public static class RegisterRenderers extends EntityRenderersEvent {
        /** The entity and block entity types given a renderer through this event. */
        public final Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers = new HashMap<>();
        public final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers = new HashMap<>();

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            entityRenderers.put(type, provider);
            EntityRenderers.m_174036_(type, provider);
        }

        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
            blockEntityRenderers.put(type, provider);
            BlockEntityRenderers.m_173590_(type, provider);
        }
    }

    public static class AddLayers extends EntityRenderersEvent {
        /**
         * Held but never read here; Forge's AddLayers also hands out a renderer by entity type
         * through getRenderer.
         */
        private final Map<EntityType<?>, EntityRenderer<?>> renderers;
        private final Map<String, EntityRenderer<? extends Player>> skinMap;
        private final EntityModelSet modelSet;

        public AddLayers(Map<EntityType<?>, EntityRenderer<?>> renderers, Map<String, EntityRenderer<? extends Player>> skinMap, EntityModelSet modelSet) {
            this.renderers = renderers;
            this.skinMap = skinMap;
            this.modelSet = modelSet;
        }

        public String[] getSkins() {
            return skinMap.keySet().toArray(new String[0]);
        }

        public EntityRenderer<? extends Player> getSkin(String skinName) {
            return skinMap.get(skinName);
        }

        public EntityModelSet getEntityModels() {
            return modelSet;
        }
    }
}
