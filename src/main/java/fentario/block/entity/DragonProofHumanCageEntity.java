/*
 * Keeps a human-sized cage's state for GeckoLib animation: a random cage id, an owner id, open,
 * key and lock flags, a stored key stack and the animation state. Setters other than setOwner
 * change a field, call m_6596_ and, where f_46443_ is false, call m_7260_ with flag 3. predicate
 * turns isOpen, allowAnimation and currentAnimState into the clip to play. m_183515_ writes the
 * fields, m_5995_ adds them to the parent's tag, and handleUpdateTag applies an incoming tag
 * through m_142466_.
 */
package fentario.block.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import fentario.init.FentaRioModBlockEntities;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class DragonProofHumanCageEntity extends BlockEntity implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * Empty until generateUUID assigns a random UUID string, or until m_142466_ restores one.
     */
    private String cageUUID = "";
    /**
     * An empty value means unowned, and isOwner then accepts any player.
     */
    private String ownerUUID = "";
    private boolean isOpen = false;
    private boolean hasKey = false;
    private boolean isLocked = false;
    /**
     * m_142466_ restores a saved OPENING or CLOSING as is, leaving predicate to move it on once
     * the play-once clip reports Stopped.
     */
    private AnimationState currentAnimState = AnimationState.CLOSED;
    private ItemStack storedKey = ItemStack.f_41583_;
    /**
     * When false, predicate skips currentAnimState and loops the rest clip for isOpen. setOpen
     * sets it true on a real change, and setLocked always sets it false.
     */
    private boolean allowAnimation = true;

    private enum AnimationState {
        CLOSED,
        OPENING,
        OPENED,
        CLOSING
    }


    public DragonProofHumanCageEntity(BlockPos pos, BlockState state) {
        super(FentaRioModBlockEntities.DRAGON_PROOF_HUMAN_CAGE.get(), pos, state);
    }

    /**
     * Assigns an id only if none is held yet, so repeated calls leave the first id in place.
     */
    public void generateUUID() {
        if (this.cageUUID.isEmpty()) {
            this.cageUUID = UUID.randomUUID().toString();
            this.m_6596_();
            if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
                this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
            }
        }
    }

    public void setOwner(Player player) {
        this.ownerUUID = player.m_20149_();
        this.m_6596_();
    }

    /**
     * An empty ownerUUID lets every player pass. Otherwise the player's m_20149_ string must equal
     * the one stored by setOwner.
     */
    public boolean isOwner(Player player) {
        return this.ownerUUID.isEmpty() || this.ownerUUID.equals(player.m_20149_());
    }

    public String getCageUUID() {
        return cageUUID;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Passing the current value is a no-op. A change re-enables animation and starts OPENING or
     * CLOSING for predicate to finish.
     */
    public void setOpen(boolean open) {
        if (this.isOpen != open) {
            this.isOpen = open;
            this.allowAnimation = true;

            if (open) {
                currentAnimState = AnimationState.OPENING;
            } else {
                currentAnimState = AnimationState.CLOSING;
            }

            this.m_6596_();
            if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
                this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
            }
        }
    }

    public boolean hasKey() {
        return hasKey;
    }

    public void setHasKey(boolean hasKey) {
        this.hasKey = hasKey;
        this.m_6596_();
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
    }

    public boolean isLocked() {
        return isLocked;
    }

    /**
     * allowAnimation is cleared whether locking or unlocking. The rest clip for isOpen then shows
     * until a real setOpen change.
     */
    public void setLocked(boolean locked) {
        this.isLocked = locked;
        this.allowAnimation = false;
        this.m_6596_();
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
    }

    public ItemStack getStoredKey() {
        return storedKey;
    }

    public void setStoredKey(ItemStack key) {
        this.storedKey = key;
        this.m_6596_();
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
    }

    /**
     * On each call, OPENING and CLOSING set their play-once clip and advance to OPENED or CLOSED
     * once the controller is Stopped. OPENED and CLOSED loop their rest clip. The result is always
     * CONTINUE.
     */
    private <E extends BlockEntity & IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        AnimationController<?> controller = event.getController();

        // In this mode currentAnimState is not touched, so a transition left mid-way stays
        // pending.
        if (!allowAnimation) {
            controller.setAnimation(new AnimationBuilder().addAnimation(isOpen ? "opened" : "closed", ILoopType.EDefaultLoopTypes.LOOP));
            return PlayState.CONTINUE;
        }

        switch (currentAnimState) {
            case OPENING:
                controller.setAnimation(new AnimationBuilder().addAnimation("open", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
                if (controller.getAnimationState() == software.bernie.geckolib3.core.AnimationState.Stopped) {
                    currentAnimState = AnimationState.OPENED;
                }
                break;

            case CLOSING:
                controller.setAnimation(new AnimationBuilder().addAnimation("close", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
                if (controller.getAnimationState() == software.bernie.geckolib3.core.AnimationState.Stopped) {
                    currentAnimState = AnimationState.CLOSED;
                }
                break;

            case OPENED:
                controller.setAnimation(new AnimationBuilder().addAnimation("opened", ILoopType.EDefaultLoopTypes.LOOP));
                break;

            case CLOSED:
            default:
                controller.setAnimation(new AnimationBuilder().addAnimation("closed", ILoopType.EDefaultLoopTypes.LOOP));
                break;
        }

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // Registers a single controller named "controller" with a transition length of 0, driven
        // by predicate.
        data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.cageUUID = tag.m_128461_("CageUUID");
        this.ownerUUID = tag.m_128461_("OwnerUUID");
        this.isOpen = tag.m_128471_("IsOpen");
        this.hasKey = tag.m_128471_("HasKey");
        this.isLocked = tag.m_128471_("IsLocked");
        this.allowAnimation = tag.m_128471_("AllowAnimation");

        // When StoredKey is absent, storedKey resets to ItemStack.f_41583_, its initial value, so
        // no older stack survives the load.
        if (tag.m_128441_("StoredKey")) {
            this.storedKey = ItemStack.m_41712_(tag.m_128469_("StoredKey"));
        } else {
            this.storedKey = ItemStack.f_41583_;
        }

        String animState = tag.m_128461_("AnimationState");
        // A name that is not one of the four constants falls back to the rest state matching the
        // isOpen just read.
        try {
            this.currentAnimState = AnimationState.valueOf(animState);
        } catch (IllegalArgumentException e) {
            this.currentAnimState = isOpen ? AnimationState.OPENED : AnimationState.CLOSED;
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128359_("CageUUID", this.cageUUID);
        tag.m_128359_("OwnerUUID", this.ownerUUID);
        tag.m_128379_("IsOpen", this.isOpen);
        tag.m_128379_("HasKey", this.hasKey);
        tag.m_128379_("IsLocked", this.isLocked);
        tag.m_128359_("AnimationState", this.currentAnimState.name());
        tag.m_128379_("AllowAnimation", this.allowAnimation);

        if (!storedKey.m_41619_()) {
            tag.m_128365_("StoredKey", storedKey.m_41739_(new CompoundTag()));
        }
    }

    @Override
    public CompoundTag m_5995_() {
        // Starts from the parent's tag and adds every field through m_183515_, so the tag holds
        // each key m_142466_ reads.
        CompoundTag tag = super.m_5995_();
        this.m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_183216_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        this.m_142466_(tag);
    }
}
