/*
 * Covers the mod's chests and bags from the player's side. The chest tests place a block,
 * right-click it with Play.use and check which menu the server player gets and what a move through
 * the menu's m_7648_ puts into the block entity. They also check how the treasure chest matches a
 * steel key by its ChestUUID tag, and that golden chest contents survive breaking and re-placing.
 * The bag tests act through both the server player and Start.localPlayer: holdBoth keeps their
 * hands in step, while pressKey and pressScreenButton drive the client. They also check the
 * packets PACKET_HANDLER records for another player. Each bag test begins with unwear, so no
 * backpack is still worn from an earlier test.
 */
package jobs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import example.Start;
import fentario.FentaRioMod;
import fentario.block.entity.GoldenChestBlockEntity;
import fentario.block.entity.TreasureChestBlockEntity;
import fentario.capability.BackpackSlot;
import fentario.init.FentaRioModBlocks;
import fentario.init.FentaRioModItems;
import fentario.network.SyncBackpackSlotPacket;
import fentario.network.WearBackpackPacket;
import fentario.world.inventory.ChestMenu;
import fentario.world.inventory.SatchelMenu;
import fentario.world.inventory.ToothlessMenu;
import fentario.world.inventory.TreasureChestMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.util.GeckoLibUtil;

/** J12 golden and treasure chests, J13 backpacks and satchels. */
class StorageTest {
    /**
     * The two chests are four blocks apart on z at x 2000; other tests offset from these by 3 and
     * 8 on z, so no two tests share a block.
     */
    private static final BlockPos GOLD = new BlockPos(2000, 64, 0);
    private static final BlockPos TREASURE = new BlockPos(2000, 64, 4);

    /**
     * A null uuid gives a key without a ChestUUID tag. Otherwise the string is written under
     * ChestUUID, the value a treasure chest compares against.
     */
    private static ItemStack key(String chestUuid) {
        ItemStack key = new ItemStack(FentaRioModItems.STEEL_KEY.get());
        if (chestUuid != null) key.m_41784_().m_128359_("ChestUUID", chestUuid);
        return key;
    }

    /** Holds the stack on the server and a copy on the client player, as the game keeps them in step. */
    private static void holdBoth(ItemStack stack) {
        Play.hold(stack);
        // The client gets its own copy, so a change to one side's stack cannot show up on the
        // other through a shared object.
        Start.localPlayer.m_21008_(InteractionHand.MAIN_HAND, stack.m_41777_());
    }

    private static void pressKey(int key) {
        // Closing any client screen first makes each press start with no screen open.
        Minecraft.m_91087_().m_91152_(null);
        // Only the Forge input event is posted, with scancode 0 and no modifiers; no real keyboard
        // is involved.
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(key, 0, GLFW.GLFW_PRESS, 0));
    }

    private static void pressScreenButton() {
        // Presses the first AbstractButton among the open screen's widgets, so f_91080_ must hold
        // a screen; orElseThrow fails the test if it has no button.
        Minecraft.m_91087_().f_91080_.m_6702_().stream().filter(w -> w instanceof AbstractButton)
                .map(w -> (AbstractButton) w).findFirst().orElseThrow().m_5691_();
    }

    private static void unwear(ServerPlayer p) {
        // Clears the server slot and then the client's record for this player's UUID, so both
        // sides agree that nothing is worn.
        BackpackSlot.clear(p);
        BackpackSlot.setClientBackpack(p.m_142081_(), ItemStack.f_41583_);
    }

    @Test
    void j12GoldenAndTreasureChest() {
        ServerPlayer p = Play.freshPlayer();
        Play.place(FentaRioModBlocks.GOLDEN_CHEST.get(), GOLD);
        Play.use(GOLD);
        // Inventory slot 0 is moved through menu index 54; afterwards all 5 items must be in chest
        // slot 0 and the inventory slot empty.
        ChestMenu chest = assertInstanceOf(ChestMenu.class, p.f_36096_);
        p.m_150109_().m_6836_(0, new ItemStack(Items.f_42416_, 5));
        chest.m_7648_(p, 54);
        assertEquals(5, ((GoldenChestBlockEntity) Play.level().m_7702_(GOLD)).m_8020_(0).m_41613_());
        assertTrue(p.m_150109_().m_8020_(0).m_41619_());

        p = Play.freshPlayer();
        Play.place(FentaRioModBlocks.TREASURE_CHEST.get(), TREASURE);
        Play.use(TREASURE);
        // freshPlayer set f_36096_ to f_36095_, so the two staying the same object means the use
        // opened no menu.
        assertSame(p.f_36095_, p.f_36096_, "a chest without a key stays locked");
        // A key with no ChestUUID is accepted: using it stores the key in the block entity and
        // empties the hand.
        Play.hold(key(null));
        Play.use(TREASURE);
        TreasureChestBlockEntity be = (TreasureChestBlockEntity) Play.level().m_7702_(TREASURE);
        assertTrue(be.hasKey());
        assertTrue(p.m_21205_().m_41619_(), "the key is used up");
        // Once the key is in, a use opens TreasureChestMenu and sets the OPEN property; m_6915_ on
        // the player clears OPEN again.
        Play.use(TREASURE);
        assertInstanceOf(TreasureChestMenu.class, p.f_36096_);
        assertTrue(Play.level().m_8055_(TREASURE).m_61143_(fentario.block.TreasureChestBlock.OPEN));
        p.m_6915_();
        assertFalse(Play.level().m_8055_(TREASURE).m_61143_(fentario.block.TreasureChestBlock.OPEN));

        // Using the chest with m_20260_ set takes the key back out; the flag is reset in finally.
        p.m_20260_(true);
        try {
            Play.use(TREASURE);
        } finally {
            p.m_20260_(false);
        }
        assertFalse(be.hasKey());
        // The returned key is searched for anywhere in f_35974_ and must now carry this chest's
        // own UUID under ChestUUID.
        ItemStack back = p.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(FentaRioModItems.STEEL_KEY.get()))
                .findFirst().orElseThrow();
        assertEquals(be.getChestUUID(), back.m_41783_().m_128461_("ChestUUID"));
    }

    @Test
    void treasureChestRefusesAnotherChestsKey() {
        ServerPlayer p = Play.freshPlayer();
        // Three blocks past TREASURE on z keeps this chest apart from the one in j12.
        BlockPos pos = TREASURE.m_142082_(0, 0, 3);
        Play.place(FentaRioModBlocks.TREASURE_CHEST.get(), pos);
        // A key whose ChestUUID names another chest is not taken: the chest stays keyless and the
        // single key stays in hand.
        Play.hold(key("another-chest"));
        Play.use(pos);
        assertFalse(((TreasureChestBlockEntity) Play.level().m_7702_(pos)).hasKey());
        assertEquals(1, p.m_21205_().m_41613_(), "the wrong key stays in hand");
        // With an empty hand the chest still opens no menu, so the wrong key did not unlock it.
        Play.hold(ItemStack.f_41583_);
        Play.use(pos);
        assertSame(p.f_36095_, p.f_36096_);
    }

    @Test
    void goldenChestContentsTravelWithItsItem() {
        ServerPlayer p = Play.freshPlayer();
        BlockPos pos = GOLD.m_142082_(0, 0, 8);
        Play.place(FentaRioModBlocks.GOLDEN_CHEST.get(), pos);
        ((GoldenChestBlockEntity) Play.level().m_7702_(pos)).m_6836_(3, new ItemStack(Items.f_42416_, 7));
        // Breaking runs in sequence: the block's m_5707_ with the player, m_7471_ to remove it,
        // then Block.m_49881_ with the block entity that was read before the removal.
        BlockState state = Play.level().m_8055_(pos);
        var be = Play.level().m_7702_(pos);
        state.m_60734_().m_5707_(Play.level(), pos, state, p);
        Play.level().m_7471_(pos, false);
        Block.m_49881_(state, Play.level(), pos, be, p, ItemStack.f_41583_);
        // The first item entity within one block of the chest is taken as its drop and discarded
        // from the world; only its stack is used after this.
        ItemEntity drop = Play.level().m_45976_(ItemEntity.class, new AABB(pos).m_82400_(1)).get(0);
        drop.m_146870_();
        // The drop is used on a block placed below pos, so the chest lands back at pos itself,
        // where slot 3 must again hold 7.
        Play.place(net.minecraft.world.level.block.Blocks.f_50069_, pos.m_7495_());
        Play.hold(drop.m_32055_());
        Play.use(pos.m_7495_());
        GoldenChestBlockEntity placed = (GoldenChestBlockEntity) Play.level().m_7702_(pos);
        assertEquals(7, placed.m_8020_(3).m_41613_());
    }

    @Test
    void j13BackpackOpenStoreWearRemoveSync() {
        ServerPlayer p = Play.freshPlayer();
        unwear(p);
        // A second player is added to the server list so that packets sent to others can be
        // checked; the finally block removes it and closes any client screen.
        ServerPlayer other = new ServerPlayer(Start.server, Play.level(), "Other");
        Start.server.m_6846_().m_11314_().add(other);
        try {
            holdBoth(new ItemStack(FentaRioModItems.TOOTHLESS_BACKPACK.get()));
            pressKey(GLFW.GLFW_KEY_B);
            ToothlessMenu menu = assertInstanceOf(ToothlessMenu.class, p.f_36096_);
            // The 9 items in inventory slot 1 move through menu index 19. The backpack's tag then
            // holds them under Inventory, as the first entry of the Items list read with tag type
            // 10, the NBT compound type.
            p.m_150109_().m_6836_(1, new ItemStack(Items.f_42416_, 9));
            menu.m_7648_(p, 19);
            CompoundTag inv = p.m_21205_().m_41783_().m_128469_("Inventory");
            assertEquals(9, ItemStack.m_41712_(inv.m_128437_("Items", 10).m_128728_(0)).m_41613_());

            // The screen's first button wears the backpack, and the other player must have been
            // sent a SyncBackpackSlotPacket naming this player and the backpack item.
            pressScreenButton();
            assertTrue(BackpackSlot.isWearingBackpack(p));
            assertTrue(p.m_21205_().m_41619_(), "the worn backpack leaves the hand");
            assertTrue(FentaRioMod.PACKET_HANDLER.messagesSentTo(other).stream().anyMatch(m -> m instanceof SyncBackpackSlotPacket s
                    && s.playerUUID.equals(p.m_142081_()) && s.stack.m_41720_() == FentaRioModItems.TOOTHLESS_BACKPACK.get()));

            // With the client hand emptied, pressing B opens the worn backpack instead of a held
            // one.
            Start.localPlayer.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            pressKey(GLFW.GLFW_KEY_B);
            assertInstanceOf(ToothlessMenu.class, p.f_36096_, "B opens the worn backpack");
            // The button now takes the backpack off, and it returns to the main hand with worn
            // false and its Inventory tag kept.
            pressScreenButton();
            assertFalse(BackpackSlot.isWearingBackpack(p));
            ItemStack back = p.m_21205_();
            assertEquals(FentaRioModItems.TOOTHLESS_BACKPACK.get(), back.m_41720_());
            assertFalse(back.m_41783_().m_128471_("worn"));
            assertTrue(back.m_41783_().m_128441_("Inventory"), "the contents come back with it");

            // Every bag in the list must open a menu on right-click; only the ones that are
            // IAnimatable also go through the animation and wear checks.
            for (Item bag : List.of(FentaRioModItems.HEATHER_SATCHEL.get(), FentaRioModItems.BERK_SATCHEL.get(), FentaRioModItems.DART_BACKPACK.get(),
                    FentaRioModItems.LIGHT_FURY_BACKPACK.get(), FentaRioModItems.POUNCER_BACKPACK.get(), FentaRioModItems.RUFFRUNNER_BACKPACK.get(), FentaRioModItems.TOOTHLESS_BACKPACK.get())) {
                holdBoth(new ItemStack(bag));
                Play.useItem();
                assertNotSame(p.f_36095_, p.f_36096_, "right-click opens the bag in hand");
                if (bag instanceof IAnimatable satchel) {
                    // The controller is processed on a copy of the held stack, which stands for
                    // the client's synced copy.
                    ItemStack synced = p.m_21205_().m_41777_();
                    AnimationController c = GeckoLibUtil.getControllerForStack(satchel.getFactory(), synced, "controller");
                    c.process(new AnimationEvent(satchel, false, List.of(synced)));
                    assertEquals("open", c.getCurrentAnimation().animationName, "the client's copy of the satchel plays open");
                    // m_6915_ closes the menu, and processing again with the current held stack
                    // must then give idle.
                    p.m_6915_();
                    c.process(new AnimationEvent(satchel, false, List.of(p.m_21205_())));
                    assertEquals("idle", c.getCurrentAnimation().animationName, "closing the menu ends it");
                    // Opens the bag again and wears it straight from the open menu; the worn stack
                    // must not keep an open tag.
                    Play.useItem();
                    FentaRioMod.PACKET_HANDLER.sendToServer(new WearBackpackPacket(InteractionHand.MAIN_HAND));
                    assertFalse(BackpackSlot.getBackpack(p).m_41783_().m_128441_("open"), "worn from its open menu, it is not left open");
                    // unwear resets both sides before the next bag in the list.
                    unwear(p);
                }
                // Closes whatever menu this bag left open, so the next bag starts with none.
                p.m_6915_();
            }
        } finally {
            Start.server.m_6846_().m_11314_().remove(other);
            Minecraft.m_91087_().m_91152_(null);
        }
    }

    @Test
    void theOpenBackpackDoesNotGoIntoItself() {
        ServerPlayer p = Play.freshPlayer();
        unwear(p);
        holdBoth(new ItemStack(FentaRioModItems.TOOTHLESS_BACKPACK.get()));
        pressKey(GLFW.GLFW_KEY_B);
        ToothlessMenu menu = assertInstanceOf(ToothlessMenu.class, p.f_36096_);
        // After moving menu index 18, the backpack must still be the held item and the menu's
        // first slot must be empty, so it did not go into itself.
        menu.m_7648_(p, 18);
        assertEquals(FentaRioModItems.TOOTHLESS_BACKPACK.get(), p.m_21205_().m_41720_(), "the open backpack stays in hand");
        assertTrue(menu.f_38839_.get(0).m_7993_().m_41619_());
        // Closes the client screen that B opened, so it does not carry over into later tests.
        Minecraft.m_91087_().m_91152_(null);
    }

    @Test
    void wearIgnoresAnItemThatIsNoBackpack() {
        ServerPlayer p = Play.freshPlayer();
        unwear(p);
        Play.hold(new ItemStack(Items.f_42416_, 3));
        // Sending the wear packet with a plain item in hand must leave no backpack and all 3 items
        // in hand.
        FentaRioMod.PACKET_HANDLER.sendToServer(new WearBackpackPacket(InteractionHand.MAIN_HAND));
        assertFalse(BackpackSlot.hasBackpack(p));
        assertEquals(3, p.m_21205_().m_41613_());
    }

    @Test
    void satchelRefusesASatchel() {
        ServerPlayer p = Play.freshPlayer();
        unwear(p);
        holdBoth(new ItemStack(FentaRioModItems.BERK_SATCHEL.get()));
        pressKey(GLFW.GLFW_KEY_B);
        SatchelMenu menu = assertInstanceOf(SatchelMenu.class, p.f_36096_);
        // Slot 0 of the satchel menu must refuse another satchel through m_5857_ but accept an
        // ordinary item.
        assertFalse(menu.f_38839_.get(0).m_5857_(new ItemStack(FentaRioModItems.BERK_SATCHEL.get())));
        assertTrue(menu.f_38839_.get(0).m_5857_(new ItemStack(Items.f_42416_)));
        Minecraft.m_91087_().m_91152_(null);
    }

    @Test
    void wearingASecondBackpackWithNoRoomDropsTheFirst() {
        ServerPlayer p = Play.freshPlayer();
        unwear(p);
        Play.hold(new ItemStack(FentaRioModItems.TOOTHLESS_BACKPACK.get()));
        FentaRioMod.PACKET_HANDLER.sendToServer(new WearBackpackPacket(InteractionHand.MAIN_HAND));
        assertTrue(BackpackSlot.isWearingBackpack(p));
        // Slots 1 to 35 and the off hand each get one item, so there is no free place for the
        // first backpack when it is swapped out.
        for (int i = 1; i < 36; i++) p.m_150109_().m_6836_(i, new ItemStack(Items.f_42416_));
        p.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42416_));
        Play.hold(new ItemStack(FentaRioModItems.DART_BACKPACK.get()));
        FentaRioMod.PACKET_HANDLER.sendToServer(new WearBackpackPacket(InteractionHand.MAIN_HAND));
        // The Dart backpack replaces the worn one, and the Toothless backpack must then lie as an
        // item entity within two blocks of the player.
        assertEquals(FentaRioModItems.DART_BACKPACK.get(), BackpackSlot.getBackpack(p).m_41720_());
        List<ItemEntity> dropped = Play.level().m_45976_(ItemEntity.class, new AABB(p.m_142538_()).m_82400_(2));
        assertTrue(dropped.stream().anyMatch(e -> e.m_32055_().m_41720_() == FentaRioModItems.TOOTHLESS_BACKPACK.get()),
                "the first backpack is not lost");
        // The dropped items are discarded and the worn backpack cleared, so later tests start with
        // neither.
        dropped.forEach(ItemEntity::m_146870_);
        unwear(p);
    }
}
