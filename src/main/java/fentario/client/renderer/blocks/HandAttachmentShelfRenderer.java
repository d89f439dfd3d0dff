/*
 * Draws the shelf model through GeckoLib and then draws each non-empty inventory slot's stack as a
 * ground-type item at a position that depends on the block's facing. render reads FACING from the
 * block state, picks that direction's five-row position table and runs the matching
 * apply*ItemAdjustments method for each stack, then adds a yaw for the facing. Every adjustment
 * method scales by 0.6, but only the GOBBER_HAND_HAMMER item gets a per-slot offset and tilt, and
 * each one ends by calling printDebugLog. renderItem hands the transformed stack to Minecraft's
 * item renderer.
 */
package fentario.client.renderer.blocks;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

import fentario.block.HandAttachmentShelf;
import fentario.block.entity.HandAttachmentShelfEntity;
import fentario.init.FentaRioModItems;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class HandAttachmentShelfRenderer extends GeoBlockRenderer<HandAttachmentShelfEntity> {
    public HandAttachmentShelfRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new HandAttachmentShelfModel());
    }

    /**
     * super.render draws the shelf model before any item, and the item transforms below go on the
     * same poseStack.
     */
    @Override
    public void render(HandAttachmentShelfEntity blockEntity, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int combinedLight) {
        // Render the main block
        super.render(blockEntity, partialTicks, poseStack, buffer, combinedLight);

        // Render items based on inventory
        ItemStackHandler inventory = blockEntity.getInventory();
        // This facing drives three choices below: the slot position table, the yaw angle and which
        // adjustment method runs.
        Direction facing = blockEntity.m_58900_().m_61143_(HandAttachmentShelf.FACING);
        // Slot positions for different facings
        Map<Direction, float[][]> slotMap = new HashMap<>();
        // Each table holds one {x, y, z} row per slot index, and the map is rebuilt on every
        // render call. WEST mirrors EAST as 1 minus x and 1 minus z, so EAST slot 0 (0.45, 1.45,
        // 1.02) becomes (0.55, 1.45, -0.02).
        slotMap.put(Direction.EAST, new float[][]{
                {0.45f, 1.45f, 1.02f},
                {0.45f, 1.15f, 0.4f},
                {0.45f, 0.8f, 1.08f},
                {0.45f, 0.93f, 0.0f},
                {0.45f, 0.65f, 0.0f}
        });
        slotMap.put(Direction.WEST, new float[][]{
                {0.55f, 1.45f, -0.02f},
                {0.55f, 1.15f, 0.6f},
                {0.55f, 0.8f, -0.08f},
                {0.55f, 0.93f, 1.0f},
                {0.55f, 0.65f, 1.0f}
        });
        // NORTH takes EAST's z as its x and uses a fixed z of 0.55. For example, EAST slot 1 has z
        // 0.4, which gives NORTH (0.4, 1.15, 0.55).
        slotMap.put(Direction.NORTH, new float[][]{
                {1.02f, 1.45f, 0.55f},
                {0.4f, 1.15f, 0.55f},
                {1.08f, 0.8f, 0.55f},
                {0.0f, 0.93f, 0.55f},
                {0.0f, 0.65f, 0.55f}
        });
        slotMap.put(Direction.SOUTH, new float[][]{
                {-0.02f, 1.45f, 0.45f},
                {0.6f, 1.15f, 0.45f},
                {-0.08f, 0.8f, 0.45f},
                {1.0f, 0.93f, 0.45f},
                {1.0f, 0.65f, 0.45f}
        });

        // UP and DOWN have no table of their own, so they fall back to the EAST positions.
        float[][] slotPositions = slotMap.getOrDefault(facing, slotMap.get(Direction.EAST));

        // Render each item in a slot
        for (int i = 0; i < inventory.getSlots(); i++) {
            // Only five position rows exist, so this loop relies on the inventory having at most
            // five slots.
            ItemStack stack = inventory.getStackInSlot(i);
            // Empty slots are skipped entirely, so they get no transforms, no log line and no
            // draw.
            if (!stack.m_41619_()) {
                poseStack.m_85836_();

                // Translate to the slot position
                float[] pos = slotPositions[i];
                // The table offset is applied before the adjustment method's 0.6 scale, so it is
                // in full block units. For example, EAST slot 0 places the item at (0.45, 1.45,
                // 1.02) from the block origin.
                poseStack.m_85837_(pos[0], pos[1], pos[2]);

                // Rotate based on facing
                float yRotation = switch (facing) {
                    case SOUTH -> 0.0f;
                    case EAST -> 90.0f;
                    case NORTH -> 180.0f;
                    case WEST -> 270.0f;
                    default -> 0.0f;
                };

                // Apply item-specific transformations
                switch (facing) {
                    // This switch has no default, so an UP or DOWN facing skips the 0.6 scale and
                    // all hammer offsets, and the item keeps full size with a yaw of 0.
                    case SOUTH -> applySouthItemAdjustments(stack, poseStack, i);
                    case EAST -> applyEastItemAdjustments(stack, poseStack, i);
                    case NORTH -> applyNorthItemAdjustments(stack, poseStack, i);
                    case WEST -> applyWestItemAdjustments(stack, poseStack, i);
                }

                // The yaw is added after the adjustment method's scale, offset and tilt, so those
                // offsets are not turned by it.
                poseStack.m_85845_(Vector3f.f_122225_.m_122240_(yRotation));

                // Apply lighting
                int light = LevelRenderer.m_109541_(blockEntity.m_58904_(), blockEntity.m_58899_().m_7494_());

                // Render the item
                renderItem(stack, poseStack, buffer, light, blockEntity);

                poseStack.m_85849_();
            }
        }
    }

    /**
     * Handles EAST facing. It scales uniformly by 0.6, and only when the stack is
     * GOBBER_HAND_HAMMER it adds a slot-specific offset and an X tilt. Every other item keeps zero
     * offset and zero tilt, and rotY and rotZ stay 0 and are only logged.
     */
    private void applyEastItemAdjustments(ItemStack stack, PoseStack poseStack, int slot) {
        // Default scaling
        float scaleX = 0.6f, scaleY = 0.6f, scaleZ = 0.6f;
        poseStack.m_85841_(scaleX, scaleY, scaleZ);

        // Default adjustments
        float dx = 0.0f, dy = 0.0f, dz = 0.0f;
        float rotX = 0.0f, rotY = 0.0f, rotZ = 0.0f;

        // The item is compared by identity with the registered hammer. A slot index above 4
        // matches no case and keeps the zero defaults.
        if (stack.m_41720_() == FentaRioModItems.GOBBER_HAND_HAMMER.get()) {
            switch (slot) {
                case 0: // Slot 1
                    // Slots 0 to 2 tilt by -55 and rise 0.39 to 0.48, while slots 3 and 4 tilt by
                    // +35 and shift +0.35 on z.
                    dx = -0.01f; dy = 0.39f; dz = -0.15f; rotX = -55.0f;
                    break;
                case 1: // Slot 2
                    dx = -0.01f; dy = 0.48f; dz = -0.15f; rotX = -55.0f;
                    break;
                case 2: // Slot 3
                    dx = -0.01f; dy = 0.4f; dz = -0.13f; rotX = -55.0f;
                    break;
                case 3: // Slot 4
                    dx = -0.01f; dy = 0.1f; dz = 0.35f; rotX = 35.0f;
                    break;
                case 4: // Slot 5
                    dx = -0.01f; dy = 0.15f; dz = 0.35f; rotX = 35.0f;
                    break;
            }
        }

        // The offset follows the 0.6 scale, so it shrinks by that factor. For example, slot 1's dy
        // of 0.48 raises the item 0.288 block units.
        poseStack.m_85837_(dx, dy, dz);
        // EAST and WEST tilt about f_122223_ by rotX, while NORTH and SOUTH tilt about f_122227_
        // by rotZ.
        poseStack.m_85845_(Vector3f.f_122223_.m_122240_(rotX));
        // Runs once for every stack drawn on every render call, including items that got no
        // offset.
        printDebugLog(stack, "EAST", slot, dx, dy, dz, rotX, rotY, rotZ);
    }

    /**
     * Mirrors the EAST adjustments with the same 0.6 scale and hammer-only offsets, but dx, dz and
     * rotX have their signs flipped. For example, slot 3 uses dz -0.35 and rotX -35 where EAST
     * uses 0.35 and 35.
     */
    private void applyWestItemAdjustments(ItemStack stack, PoseStack poseStack, int slot) {
        // Default scaling
        float scaleX = 0.6f, scaleY = 0.6f, scaleZ = 0.6f;
        poseStack.m_85841_(scaleX, scaleY, scaleZ);

        // Default adjustments
        float dx = 0.0f, dy = 0.0f, dz = 0.0f;
        float rotX = 0.0f, rotY = 0.0f, rotZ = 0.0f;

        if (stack.m_41720_() == FentaRioModItems.GOBBER_HAND_HAMMER.get()) {
            switch (slot) {
                case 0: // Slot 1
                    dx = 0.01f; dy = 0.39f; dz = 0.15f; rotX = 55.0f;
                    break;
                case 1: // Slot 2
                    dx = 0.01f; dy = 0.48f; dz = 0.15f; rotX = 55.0f;
                    break;
                case 2: // Slot 3
                    dx = 0.01f; dy = 0.4f; dz = 0.13f; rotX = 55.0f;
                    break;
                case 3: // Slot 4
                    dx = 0.01f; dy = 0.1f; dz = -0.35f; rotX = -35.0f;
                    break;
                case 4: // Slot 5
                    dx = 0.01f; dy = 0.15f; dz = -0.35f; rotX = -35.0f;
                    break;
            }
        }

        poseStack.m_85837_(dx, dy, dz);
        poseStack.m_85845_(Vector3f.f_122223_.m_122240_(rotX));
        printDebugLog(stack, "WEST", slot, dx, dy, dz, rotX, rotY, rotZ);
    }

    /**
     * Works like EAST with the axes swapped: the hammer offset runs along x instead of z, and the
     * tilt uses rotZ. For example, slot 0 gives dx -0.15, dz 0.01 and rotZ 55.
     */
    private void applyNorthItemAdjustments(ItemStack stack, PoseStack poseStack, int slot) {
        // Default scaling
        float scaleX = 0.6f, scaleY = 0.6f, scaleZ = 0.6f;
        poseStack.m_85841_(scaleX, scaleY, scaleZ);

        // Default adjustments
        float dx = 0.0f, dy = 0.0f, dz = 0.0f;
        float rotX = 0.0f, rotY = 0.0f, rotZ = 0.0f;

        if (stack.m_41720_() == FentaRioModItems.GOBBER_HAND_HAMMER.get()) {
            switch (slot) {
                case 0: // Slot 1
                    dx = -0.15f; dy = 0.39f; dz = 0.01f; rotZ = 55.0f;
                    break;
                case 1: // Slot 2
                    dx = -0.15f; dy = 0.48f; dz = 0.01f; rotZ = 55.0f;
                    break;
                case 2: // Slot 3
                    dx = -0.13f; dy = 0.4f; dz = 0.01f; rotZ = 55.0f;
                    break;
                case 3: // Slot 4
                    dx = 0.35f; dy = 0.1f; dz = 0.01f; rotZ = -35.0f;
                    break;
                case 4: // Slot 5
                    dx = 0.35f; dy = 0.15f; dz = 0.01f; rotZ = -35.0f;
                    break;
            }
        }

        poseStack.m_85837_(dx, dy, dz);
        // Only rotZ is applied here, so rotX stays 0 and appears only in the log.
        poseStack.m_85845_(Vector3f.f_122227_.m_122240_(rotZ));
        printDebugLog(stack, "NORTH", slot, dx, dy, dz, rotX, rotY, rotZ);
    }

    /**
     * Every hammer dx, dz and rotZ from NORTH has its sign flipped here. For example, slot 4 uses
     * dx -0.35 and rotZ 35 against NORTH's 0.35 and -35.
     */
    private void applySouthItemAdjustments(ItemStack stack, PoseStack poseStack, int slot) {
        // Default scaling
        float scaleX = 0.6f, scaleY = 0.6f, scaleZ = 0.6f;
        poseStack.m_85841_(scaleX, scaleY, scaleZ);

        // Default adjustments
        float dx = 0.0f, dy = 0.0f, dz = 0.0f;
        float rotX = 0.0f, rotY = 0.0f, rotZ = 0.0f;

        if (stack.m_41720_() == FentaRioModItems.GOBBER_HAND_HAMMER.get()) {
            switch (slot) {
                case 0: // Slot 1
                    dx = 0.15f; dy = 0.39f; dz = -0.01f; rotZ = -55.0f;
                    break;
                case 1: // Slot 2
                    dx = 0.15f; dy = 0.48f; dz = -0.01f; rotZ = -55.0f;
                    break;
                case 2: // Slot 3
                    dx = 0.13f; dy = 0.4f; dz = -0.01f; rotZ = -55.0f;
                    break;
                case 3: // Slot 4
                    dx = -0.35f; dy = 0.1f; dz = -0.01f; rotZ = 35.0f;
                    break;
                case 4: // Slot 5
                    dx = -0.35f; dy = 0.15f; dz = -0.01f; rotZ = 35.0f;
                    break;
            }
        }

        poseStack.m_85837_(dx, dy, dz);
        poseStack.m_85845_(Vector3f.f_122227_.m_122240_(rotZ));
        printDebugLog(stack, "SOUTH", slot, dx, dy, dz, rotX, rotY, rotZ);
    }

    /**
     * Prints one line to standard output, which for the hammer in EAST slot 0 ends "EAST SLOT 0:
     * dx=-0.01 dy=0.39 dz=-0.15 rotX=-55.0 rotY=0.0 rotZ=0.0". Nothing is printed when
     * getRegistryName returns null.
     */
    private void printDebugLog(ItemStack stack, String direction, int slot, float dx, float dy, float dz, float rotX, float rotY, float rotZ) {
        // Log the upper-cased registry path of the item (e.g., "ITEM_NAME")
        if (stack.m_41720_().getRegistryName() != null) {
            String itemName = stack.m_41720_().getRegistryName().m_135815_().toUpperCase();
            System.out.println(itemName + " " + direction + " SLOT " + slot + ": " +
                    "dx=" + dx + " dy=" + dy + " dz=" + dz + " " +
                    "rotX=" + rotX + " rotY=" + rotY + " rotZ=" + rotZ);
        }
    }

    private String getItemKey(ItemStack stack) {
        if (stack.m_41720_() == FentaRioModItems.GOBBER_HAND_HAMMER.get()) {
            return "gobber";
        }
        return "unknown";
    }

    /**
     * Draws with the GROUND transform type and overlay 0. The light passed in is the one render
     * computes from the level at m_7494_ of the block position, not render's combinedLight. The
     * last argument is the block position's hashCode, so it stays the same for a given block.
     */
    private void renderItem(ItemStack stack, PoseStack poseStack, MultiBufferSource buffer, int light, HandAttachmentShelfEntity blockEntity) {
        Minecraft.m_91087_().m_91291_().m_174269_(
                stack,
                ItemTransforms.TransformType.GROUND,
                light,
                0,
                poseStack,
                buffer,
                blockEntity.m_58899_().hashCode()
        );
    }
}
