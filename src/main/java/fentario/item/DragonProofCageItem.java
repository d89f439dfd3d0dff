/*
 * Turns a block item into a cage that stores one entity in its stack tag. Using it on a living
 * entity saves the entity under CapturedEntity, along with its type, name and UUID, then discards
 * it from the world. Placing the cage while m_6144_ is true respawns the saved entity at the
 * placed position and clears all four Captured keys. The tooltip and m_5812_ read the same tag,
 * and a second capture fails while CapturedEntity is present.
 */
package fentario.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class DragonProofCageItem extends BlockItem {
    public DragonProofCageItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // Another Player can be caught only when m_7500_ is true for the user; any non-Player
        // LivingEntity passes this check.
        if (target instanceof Player && !player.m_7500_()) {
            return InteractionResult.PASS;
        }

        // With m_6144_ true no capture happens; that is the same flag m_6225_ requires before it
        // places the cage and releases the entity.
        if (player.m_6144_()) {
            return InteractionResult.PASS;
        }

        Level level = player.f_19853_;
        // When f_46443_ is true, SUCCESS is returned before any tag change, so the capture steps
        // below run only where it is false.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }

        CompoundTag itemTag = stack.m_41784_();

        // A stored CapturedEntity marks the cage as occupied; the user gets the already_occupied
        // message and FAIL, and the held entity is kept.
        if (itemTag.m_128441_("CapturedEntity")) {
            player.m_5661_(new TranslatableComponent(
                    "item.rise_of_the_pkg_islands.dragon_proof_human_cage.already_occupied"),
                    true
            );
            return InteractionResult.FAIL;
        }

        CompoundTag entityTag = new CompoundTag();
        // If m_20223_ returns false nothing is written and the target stays in the world, so the
        // stack never holds a partial capture.
        if (!target.m_20223_(entityTag)) {
            return InteractionResult.FAIL;
        }

        // CapturedEntity holds the full saved entity used for release and for the occupied check;
        // the name is also stored as a plain string so the tooltip can show it without rebuilding
        // the entity.
        itemTag.m_128365_("CapturedEntity", entityTag);
        itemTag.m_128359_("CapturedEntityType", target.m_20078_());
        itemTag.m_128359_("CapturedEntityName", target.m_7755_().getString());
        itemTag.m_128362_("CapturedEntityUUID", target.m_142081_());

        // The target is removed only after its data is in the tag, so an entity whose save failed
        // is never discarded.
        target.m_142687_(Entity.RemovalReason.DISCARDED);

        level.m_5594_(null,
                player.m_142538_(),
                SoundEvents.f_12055_,
                SoundSource.PLAYERS,
                1.0f, 1.0f
        );

        player.m_5661_(new TranslatableComponent(
                "item.rise_of_the_pkg_islands.dragon_proof_human_cage.captured",
                target.m_7755_().getString()),
                true
        );
        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();

        // Only a block use with a non-null player and m_6144_ true places the cage; every other
        // use returns PASS without calling the BlockItem placement.
        if (player != null && player.m_6144_()) {
            ItemStack stack = context.m_43722_();
            CompoundTag itemTag = stack.m_41784_();

            InteractionResult result = super.m_6225_(context);

            // Release needs both a placement result that passes m_19077_ and a stored capture; a
            // failed placement keeps the entity in the tag.
            if (result.m_19077_() && itemTag.m_128441_("CapturedEntity")) {
                Level level = context.m_43725_();
                // pos is the clicked position moved by the clicked face through m_142300_; the
                // entity is centred inside it.
                BlockPos pos = context.m_8083_().m_142300_(context.m_43719_());

                // Spawning and clearing run only where f_46443_ is false, and the four keys are
                // removed after the spawn attempt even if spawnCapturedEntity caught an exception,
                // so the cage then reads as empty.
                if (!level.f_46443_) {
                    spawnCapturedEntity(level, pos, itemTag);
                    itemTag.m_128473_("CapturedEntity");
                    itemTag.m_128473_("CapturedEntityType");
                    itemTag.m_128473_("CapturedEntityName");
                    itemTag.m_128473_("CapturedEntityUUID");
                }
            }

            return result;
        }

        return InteractionResult.PASS;
    }

    /**
     * Rebuilds the entity from CapturedEntity with EntityType.m_20645_ and moves it to cagePos
     * plus 0.5 on each axis with both angles zero; for example, cagePos (10, 64, -3) gives (10.5,
     * 64.5, -2.5). A null entity adds nothing to the level, and any exception is printed and
     * swallowed.
     */
    private void spawnCapturedEntity(Level level, BlockPos cagePos, CompoundTag itemTag) {
        try {
            CompoundTag entityTag = itemTag.m_128469_("CapturedEntity");
            itemTag.m_128461_("CapturedEntityType");

            Entity entity = EntityType.m_20645_(entityTag, level, spawnedEntity -> {
                spawnedEntity.m_7678_(
                        cagePos.m_123341_() + 0.5,
                        cagePos.m_123342_() + 0.5,
                        cagePos.m_123343_() + 0.5,
                        0, 0
                );
                return spawnedEntity;
            });

            if (entity != null) {
                level.m_7967_(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Base tooltip lines come first; a stack with no tag, or with no CapturedEntityName, gets
        // the empty line instead of contains.
        super.m_7373_(stack, level, tooltip, flag);

        CompoundTag itemTag = stack.m_41783_();
        if (itemTag != null && itemTag.m_128441_("CapturedEntityName")) {
            String entityName = itemTag.m_128461_("CapturedEntityName");
            tooltip.add(new TranslatableComponent(
                    "item.rise_of_the_pkg_islands.dragon_proof_human_cage.contains",
                    entityName
            ));
        } else {
            tooltip.add(new TranslatableComponent(
                    "item.rise_of_the_pkg_islands.dragon_proof_human_cage.empty"
            ));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Returns true only when a tag exists and holds CapturedEntity, the same key the occupied
        // check in m_6880_ uses.
        CompoundTag itemTag = stack.m_41783_();
        return itemTag != null && itemTag.m_128441_("CapturedEntity");
    }
}
