/*
 * Lets a held manual either open a DragonManualMenu or be set down as a DragonManualBlock. When
 * m_6144_ is false, using it on a block or in the air calls openGui, but only on the server level
 * and for a ServerPlayer. That call tags the stack with isOpen and the hand name, then opens the
 * menu through NetworkHooks and writes the same hand into the extra buffer. When m_6144_ is true,
 * m_7203_ ray-casts for a block face and places the block there, while m_6225_ defers to the base
 * Item.
 */
package fentario.item;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.network.NetworkHooks;

import fentario.block.DragonManualBlock;
import fentario.init.FentaRioModBlocks;
import fentario.init.FentaRioModTabs;
import fentario.world.inventory.DragonManualMenu;

public class DragonManualItem extends Item {

    public DragonManualItem() {
        super(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND).m_41487_(1));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();

        // The context's player may be null; then nothing is opened and PASS is returned.
        if (player == null) {
            return InteractionResult.PASS;
        }

        // With m_6144_ true this path opens no menu and falls back to the base behaviour; placing
        // the block is coded only in m_7203_.
        if (player.m_6144_()) {
            return super.m_6225_(context);
        }

        // openGui needs a ServerPlayer for NetworkHooks, so the menu opens only where m_5776_ is
        // false and the cast succeeds.
        if (!context.m_43725_().m_5776_() && player instanceof ServerPlayer serverPlayer) {
            openGui(serverPlayer, context.m_43724_());
        }

        // The result is derived from the level's m_5776_ flag, so each side reports its own
        // outcome while only the server has called openGui.
        return InteractionResult.m_19078_(context.m_43725_().m_5776_());
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        if (player.m_6144_()) {
            // ClipContext.Fluid.NONE makes the ray pass through fluids, so only a solid block hit
            // counts.
            HitResult hitResult = m_41435_(world, player, ClipContext.Fluid.NONE);

            if (hitResult.m_6662_() == HitResult.Type.BLOCK) {
                BlockHitResult blockHit = (BlockHitResult) hitResult;
                BlockPos placePos = blockHit.m_82425_().m_142300_(blockHit.m_82434_());
                // The block is placed only if the target position's state passes m_60795_;
                // otherwise control falls through to the m_19100_ result with the stack untouched.
                if (world.m_8055_(placePos).m_60795_()) {
                    // Setting the block and shrinking the stack happen only where f_46443_ is
                    // false, yet the m_19090_ result is returned on both sides.
                    if (!world.f_46443_) {
                        world.m_7731_(placePos, FentaRioModBlocks.DRAGON_MANUAL.get().m_49966_().m_61124_(DragonManualBlock.FACING, player.m_6350_().m_122424_()), 3);
                        // When m_7500_ is true the stack keeps its count, so placing does not use
                        // up the manual.
                        if (!player.m_7500_()) {
                            itemstack.m_41774_(1);
                        }
                    }
                    return InteractionResultHolder.m_19090_(itemstack);
                }
            }

            return InteractionResultHolder.m_19100_(itemstack);
        } else {
            // Same gating as in m_6225_: openGui runs only when m_5776_ is false and the player is
            // a ServerPlayer.
            if (!world.m_5776_() && player instanceof ServerPlayer serverPlayer) {
                openGui(serverPlayer, hand);
            }

            return InteractionResultHolder.m_19092_(itemstack, world.m_5776_());
        }
    }

    /**
     * Reads the stack from the given hand, so that hand must be the one holding the manual; the
     * isOpen flag and the hand's enum name are written into the stack tag before the menu opens,
     * under the literal title Dragon Manual.
     */
    private void openGui(ServerPlayer serverPlayer, InteractionHand hand) {
        ItemStack itemstack = serverPlayer.m_21120_(hand);
        itemstack.m_41784_().m_128379_("isOpen", true);
        itemstack.m_41784_().m_128359_("hand", hand.name());

        // The true and hand given to DragonManualMenu on the server are also written, in that
        // order, into the extra buffer that NetworkHooks sends along with the open request.
        NetworkHooks.openGui(serverPlayer, new MenuProvider() {
            @Override
            public Component m_5446_() {
                return new TextComponent("Dragon Manual");
            }

            @Override
            public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
                return new DragonManualMenu(id, inventory, BlockPos.f_121853_, true, hand);
            }
        }, buf -> {
            buf.writeBoolean(true);
            buf.m_130068_(hand);
        });
    }
}
