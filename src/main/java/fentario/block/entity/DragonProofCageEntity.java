/*
 * Holds the state of a cage block that GeckoLib animates: a random cage id, an owner id, open, key
 * and lock flags, a stored key stack and an optional captured entity kept as a CompoundTag. Most
 * setters change a field, call m_6596_ and, where f_46443_ is false, call m_7260_ with flag 3.
 * m_183515_ writes every field under a fixed key and m_142466_ reads the same keys back.
 * handleUpdateTag and onDataPacket both pass their tag to m_142466_, so incoming data follows the
 * same animation-state rules as a plain load. predicate turns isOpen, allowAnimation and
 * currentAnimState into the clip the controller plays.
 */
package fentario.block.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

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

public class DragonProofCageEntity extends BlockEntity implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * Empty until generateUUID assigns a random UUID string, or until m_142466_ restores one from
     * CageUUID.
     */
    private String cageUUID = "";
    /**
     * An empty value means the cage is unowned, and isOwner then accepts any player.
     */
    private String ownerUUID = "";
    private boolean isOpen = false;
    private boolean hasKey = false;
    private boolean isLocked = false;
    /**
     * OPENING and CLOSING only move on to OPENED and CLOSED inside predicate, once the play-once
     * clip stops. The value is saved with the tag; a loaded OPENING or CLOSING is only kept when
     * isOpen changed since the previous load.
     */
    private AnimationState currentAnimState = AnimationState.CLOSED;
    /**
     * Only the very first m_142466_ call on this instance sees this as false.
     */
    private boolean hasLoaded = false;
    private ItemStack storedKey = ItemStack.f_41583_;
    /**
     * When false, predicate ignores currentAnimState and loops the rest clip chosen by isOpen.
     * setOpen sets it true on a real change, and setLocked always sets it false.
     */
    private boolean allowAnimation = true;

    // Captured entity storage
    private CompoundTag capturedEntityData = null;
    private String capturedEntityName = "";

    private enum AnimationState {
        CLOSED,
        OPENING,
        OPENED,
        CLOSING
    }

    public DragonProofCageEntity(BlockPos pos, BlockState state) {
        super(FentaRioModBlockEntities.DRAGON_PROOF_CAGE.get(), pos, state);
    }

    /**
     * Assigns an id only once. A second call, or a call after a load that restored a non-empty
     * CageUUID, changes nothing and sends no update.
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
     * the one setOwner stored.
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
     * Passing the current value does nothing, so a running clip is not restarted. A real change
     * re-enables animation and starts OPENING or CLOSING, which predicate later settles.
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
     * allowAnimation is cleared whatever value is passed. predicate then loops the rest clip for
     * isOpen until the next real setOpen change turns transitions back on.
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

    // Captured entity storage
    public boolean hasCapturedEntity() {
        return capturedEntityData != null;
    }

    public void setCapturedEntityData(CompoundTag data) {
        this.capturedEntityData = data;
        this.m_6596_();
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
    }

    public void setCapturedEntityName(String name) {
        this.capturedEntityName = name;
        this.m_6596_();
    }

    public String getCapturedEntityName() {
        return capturedEntityName;
    }

    /**
     * Rebuilds the entity from the stored tag through EntityType.m_20645_, whose callback places
     * it at pos offset by 1.5, 0.5 and 1.5 with both rotations 0. For example, a pos whose
     * m_123341_, m_123342_ and m_123343_ are 10, 64 and -3 gives 11.5, 64.5 and -1.5. With no data
     * held, the call does nothing.
     */
    public void releaseCapturedEntity(Level level, BlockPos pos) {
        if (capturedEntityData != null) {
            try {
                Entity entity = EntityType.m_20645_(capturedEntityData, level, (spawned) -> {
                    spawned.m_7678_(pos.m_123341_() + 1.5, pos.m_123342_() + 0.5, pos.m_123343_() + 1.5, 0.0F, 0.0F);
                    return spawned;
                });
                // m_7967_ runs only when m_20645_ produced an entity.
                if (entity != null) {
                    level.m_7967_(entity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            // The data and name are cleared after every attempt, whether the spawn succeeded,
            // returned null or threw. A later call therefore finds nothing to release.
            capturedEntityData = null;
            capturedEntityName = "";
            this.m_6596_();
        }
    }

    /**
     * The GeckoLib controller calls this to choose the clip. OPENING and CLOSING set their
     * play-once clip on every call and move to the rest state only once the controller reports
     * Stopped. OPENED and CLOSED loop their rest clip. It always returns CONTINUE, so the
     * controller keeps running.
     */
    private <E extends BlockEntity & IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        AnimationController<?> controller = event.getController();

        // In this mode currentAnimState is neither read nor advanced, so it keeps whatever value
        // it last held.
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
    public void onLoad() {
        super.onLoad();
        // Once the entity is loaded, and only where f_46443_ is false, this issues the same
        // m_7260_ call the setters make, with the unchanged state.
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
    }

    /**
     * The box spans from 5 below to 6 above pos along m_123341_ and m_123343_, and from 2 below to
     * 10 above along m_123342_. That gives an extent of 11 by 12 by 11 blocks around the cage
     * instead of a single block.
     */
    @Override
    public AABB getRenderBoundingBox() {
        return new AABB(
                this.f_58858_.m_123341_() - 5,
                this.f_58858_.m_123342_() - 2,
                this.f_58858_.m_123343_() - 5,
                this.f_58858_.m_123341_() + 6,
                this.f_58858_.m_123342_() + 10,
                this.f_58858_.m_123343_() + 6
        );
    }

    @Override
    public void registerControllers(AnimationData data) {
        // Registers one controller named "controller" with a transition length of 0, driven by
        // predicate.
        data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    /**
     * Reads back every key m_183515_ writes. It also serves handleUpdateTag and onDataPacket, so
     * it can run many times on one instance.
     */
    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.cageUUID = tag.m_128461_("CageUUID");
        this.ownerUUID = tag.m_128461_("OwnerUUID");
        // These are captured before any field is overwritten, so the transition check below can
        // compare the incoming tag with the state held before this call.
        boolean wasOpen = this.isOpen;
        AnimationState previousState = this.currentAnimState;
        this.isOpen = tag.m_128471_("IsOpen");
        this.hasKey = tag.m_128471_("HasKey");
        this.isLocked = tag.m_128471_("IsLocked");
        this.allowAnimation = tag.m_128471_("AllowAnimation");
        this.capturedEntityName = tag.m_128461_("CapturedEntityName");

        // When the tag has no StoredKey, storedKey goes back to its initial ItemStack.f_41583_, so
        // an older stack is not left in place.
        if (tag.m_128441_("StoredKey")) {
            this.storedKey = ItemStack.m_41712_(tag.m_128469_("StoredKey"));
        } else {
            this.storedKey = ItemStack.f_41583_;
        }

        // Load captured entity data
        if (tag.m_128441_("CapturedEntityData")) {
            // A tag without CapturedEntityData sets the field to null, so hasCapturedEntity
            // follows the latest tag.
            this.capturedEntityData = tag.m_128469_("CapturedEntityData");
        } else {
            this.capturedEntityData = null;
        }

        String animState = tag.m_128461_("AnimationState");
        // Any name other than the four constants falls back to the rest state that matches the
        // isOpen just read.
        try {
            this.currentAnimState = AnimationState.valueOf(animState);
        } catch (IllegalArgumentException e) {
            this.currentAnimState = isOpen ? AnimationState.OPENED : AnimationState.CLOSED;
        }
        // A transition is only started when isOpen actually changed; otherwise the current state
        // is kept, and a first load settles to the rest state.
        if (this.currentAnimState == AnimationState.OPENING || this.currentAnimState == AnimationState.CLOSING) {
            // Example: the instance holds OPENED with isOpen true, and a later tag carries IsOpen
            // false and AnimationState CLOSING. wasOpen differs from isOpen, so CLOSING stays and
            // predicate plays close. Had the tag carried IsOpen true, previousState OPENED would
            // be restored instead.
            if (!this.hasLoaded) {
                this.currentAnimState = isOpen ? AnimationState.OPENED : AnimationState.CLOSED;
            } else if (wasOpen == isOpen) {
                this.currentAnimState = previousState;
            }
        }
        // This is set after the check, so only the first call takes the settle branch.
        this.hasLoaded = true;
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
        tag.m_128359_("CapturedEntityName", this.capturedEntityName);

        if (!storedKey.m_41619_()) {
            tag.m_128365_("StoredKey", storedKey.m_41739_(new CompoundTag()));
        }

        // Save captured entity data
        if (capturedEntityData != null) {
            tag.m_128365_("CapturedEntityData", capturedEntityData);
        }
    }

    @Override
    public CompoundTag m_5995_() {
        return this.m_187482_();
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        this.m_142466_(tag);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        this.m_142466_(pkt.m_131708_());
    }

    @Override
    public Packet<ClientGamePacketListener> m_183216_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
