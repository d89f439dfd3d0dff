/*
 * Turns a crossbow item into a two-mode tool whose mode and shield sub-mode live as strings in the
 * stack's compound tag, with a missing mode read as "shield". Use in crossbow mode defers to the
 * crossbow logic under a 50-tick item cooldown, while shield mode either cycles the sub-mode when
 * m_6047_ is true, fires a grapple or bola projectile on the server, or starts the blocking use.
 * The two abilities, the sub-mode cycle and the crossbow branch all check or set the same per-item
 * cooldown, so firing one ability also delays the others. Holding it in the main hand adds 2 armor
 * on top of the crossbow's own modifiers.
 */
package fentario.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.FireworkRocketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import fentario.entity.BolaProjectileEntity;
import fentario.entity.GrappleHookEntity;
import fentario.init.FentaRioModEntities;
import fentario.init.FentaRioModTabs;

public class HiccupShieldItem extends CrossbowItem {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final String NBT_MODE = "Mode";
    private static final String NBT_SUBMODE = "ShieldSubMode";
    /**
     * nameUUIDFromBytes is deterministic, so every run derives the same UUID from this fixed text
     * and the armor modifier keeps one stable identity.
     */
    private static final UUID ARMOR_MODIFIER_UUID = UUID.nameUUIDFromBytes("HiccupShieldItem armor modifier".getBytes(StandardCharsets.UTF_8));

    public HiccupShieldItem() {
        super(new Item.Properties()
                .m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)
                .m_41503_(750)
                .m_41486_()
                .m_41497_(Rarity.EPIC));
        // Registering the instance on the Forge bus is what lets onRightClick receive events.
        MinecraftForge.EVENT_BUS.register(this);
        LOGGER.debug("HiccupShieldItem initialized");
    }

    public String getMode(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        String mode = tag.m_128461_(NBT_MODE);
        // An empty stored value is read as "shield", so a fresh stack with no tag data behaves as
        // a shield.
        return mode.isEmpty() ? "shield" : mode;
    }

    public void setMode(ItemStack stack, String mode, Player player) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_(NBT_MODE, mode);
        // Only "crossbow" gives model data 1; any other mode string gives 0.
        tag.m_128405_("CustomModelData", mode.equals("crossbow") ? 1 : 0);
        stack.m_41751_(tag);
        // A null player, as in the creative-tab fill, skips the inventory and container calls and
        // the log line.
        if (player != null && !player.f_19853_.f_46443_) {
            player.m_150109_().m_6596_();
            if (player.f_36096_ != null) {
                player.f_36096_.m_38946_();
            }
            LOGGER.debug("HiccupShieldItem mode set to: {} for player: {}", mode, player.m_7755_().getString());
        }
    }

    public String getShieldSubMode(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        String sub = tag.m_128461_(NBT_SUBMODE);
        // An empty sub-mode means no ability is chosen, which makes a plain use fall through to
        // blocking.
        return sub.isEmpty() ? "" : sub;
    }

    public void setShieldSubMode(ItemStack stack, String subMode) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_(NBT_SUBMODE, subMode);
        stack.m_41751_(tag);
        LOGGER.debug("HiccupShieldItem shield submode set to: {}", subMode);
    }

    private void cycleShieldSubMode(ItemStack stack) {
        String current = getShieldSubMode(stack);
        // The cycle runs "" to grapple, grapple to bola, bola to grapple, so after the first cycle
        // the sub-mode is never empty again.
        String next = current.equals("grapple") ? "bola" : "grapple";
        setShieldSubMode(stack, next);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        String mode = getMode(stack);
        return mode.equals("crossbow") ? UseAnim.CROSSBOW : UseAnim.BLOCK;
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        // Shield blocking is granted only in shield mode; every other action, and blocking in
        // crossbow mode, is left to the crossbow.
        if (toolAction == ToolActions.SHIELD_BLOCK && "shield".equals(getMode(stack))) {
            return true;
        }
        return super.canPerformAction(stack, toolAction);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        String mode = getMode(stack);
        // Both modes give 72000 ticks, and m_5929_ derives elapsed use ticks from this value.
        return mode.equals("crossbow") ? 72000 : 72000;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
        // Only the main hand gets the extra +2 armor, added to whatever the parent returns for
        // that slot.
        if (equipmentSlot == EquipmentSlot.MAINHAND) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            builder.putAll(super.m_7167_(equipmentSlot));
            builder.put(Attributes.f_22284_, new AttributeModifier(ARMOR_MODIFIER_UUID, "Armor modifier", 2.0, AttributeModifier.Operation.ADDITION));
            return builder.build();
        }
        return super.m_7167_(equipmentSlot);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        String mode = getMode(stack);

        if (mode.equals("crossbow")) {
            // The 50-tick cooldown is set before delegating, so a second use inside that window
            // returns the pass result without touching the crossbow logic.
            if (!player.m_36335_().m_41519_(this)) {
                player.m_36335_().m_41524_(this, 50);
                return super.m_7203_(world, player, hand);
            } else {
                return InteractionResultHolder.m_19098_(stack);
            }
        }

        if (mode.equals("shield")) {
            String subMode = getShieldSubMode(stack);
            // The sub-mode change and its sound happen only server-side, while both sides return
            // the same result.
            if (player.m_6047_()) {
                if (!world.f_46443_) {
                    cycleShieldSubMode(stack);
                    world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12490_, SoundSource.PLAYERS, 0.5F, 1.2F);
                }
                return InteractionResultHolder.m_19092_(stack, world.f_46443_);
            }

            // Any non-empty sub-mode other than "grapple" maps to ability 1 (bola); on the client
            // this branch is skipped, so the client reaches the use call below for the same click.
            if (!subMode.isEmpty() && !world.f_46443_) {
                int abilityId = subMode.equals("grapple") ? 0 : 1;
                performAbility(player, stack, abilityId);
                return InteractionResultHolder.m_19092_(stack, world.f_46443_);
            }

            // Mantém o uso padrão como escudo
            player.m_6672_(hand);
            return InteractionResultHolder.m_19092_(stack, world.f_46443_);
        }

        // Any mode other than "crossbow" or "shield" passes without action.
        return InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public void m_5551_(ItemStack stack, Level world, LivingEntity entityLiving, int timeLeft) {
        String mode = getMode(stack);
        // Releasing in shield mode does nothing, so blocking ends without any crossbow release
        // logic running.
        if ("crossbow".equals(mode)) {
            super.m_5551_(stack, world, entityLiving, timeLeft);
        }
    }

    @Override
    public void m_5929_(net.minecraft.world.level.Level level, net.minecraft.world.entity.LivingEntity entityLiving, net.minecraft.world.item.ItemStack stack, int remainingUseTicks) {
        if (getMode(stack).equals("crossbow") && entityLiving instanceof Player) {
            // With a duration of 72000, a remaining count of 71999 gives useTicks 1, so the sound
            // plays once on the first tick of drawing.
            int useTicks = m_8105_(stack) - remainingUseTicks;
            if (useTicks == 1) {
                level.m_6263_(null, entityLiving.m_20185_(), entityLiving.m_20186_(), entityLiving.m_20189_(), 
                               SoundEvents.f_11843_, SoundSource.PLAYERS, 0.5F, 1.0F);
            }
        }
    }

    @Override
    public void m_6787_(CreativeModeTab tab, NonNullList<ItemStack> items) {
        // The tab entry is a single shield-mode stack with an empty sub-mode, so a new stack from
        // the tab blocks until the player cycles it.
        if (getCreativeTabs().contains(tab)) {
            ItemStack shieldStack = new ItemStack(this);
            setMode(shieldStack, "shield", null);
            setShieldSubMode(shieldStack, "");
            items.add(shieldStack);
        }
    }

    @SubscribeEvent
    public void onRightClick(PlayerInteractEvent.RightClickItem event) {
        ItemStack stack = event.getItemStack();
        // The handler reacts only to stacks of this item class and leaves the event uncancelled.
        if (stack.m_41720_() instanceof HiccupShieldItem) {
            getMode(stack);
            event.setCanceled(false);
        }
    }

    protected ItemStack findAmmo(ItemStack stack, Player player) {
        // When m_40932_ is true, a fresh stack of Items.f_42412_ is returned instead of searching
        // the inventory.
        if (m_40932_(stack)) {
            return new ItemStack(Items.f_42412_);
        }
        // Slots are scanned in index order and the first arrow or firework stack found is returned
        // as-is rather than as a copy.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack itemstack = player.m_150109_().m_8020_(i);
            if (itemstack.m_41720_() instanceof ArrowItem || itemstack.m_41720_() instanceof FireworkRocketItem) {
                return itemstack;
            }
        }
        // With no ammo found, the m_150110_ flag decides between a fresh Items.f_42412_ stack and
        // the empty stack.
        return player.m_150110_().f_35937_ ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_;
    }

    public ItemStack getAmmo(ItemStack stack, Player player) {
        return this.findAmmo(stack, player);
    }

    public void performAbility(Player player, ItemStack stack, int abilityId) {
        // Abilities fire only server-side and only in shield mode, so calling this in crossbow
        // mode has no effect.
        if (!player.f_19853_.f_46443_ && "shield".equals(getMode(stack))) {
            Vec3 look = player.m_20154_();
            Vec3 playerPos = player.m_20182_().m_82520_(0, player.m_20192_(), 0);

            // The local offset is rotated by the negated m_146909_ angle and then the negated
            // m_146908_ angle, both in degrees converted to radians, so the spawn point keeps the
            // same place relative to where the player looks.
            Vec3 offset = new Vec3(0.5, -0.2, 0.3);
            offset = offset.m_82496_((float) Math.toRadians(-player.m_146909_()));
            offset = offset.m_82524_((float) Math.toRadians(-player.m_146908_()));
            Vec3 startPos = playerPos.m_82549_(offset);

            // Ability ids other than 0 and 1 match no case and spawn nothing.
            switch (abilityId) {
                case 0 -> { // Grapple
                    GrappleHookEntity grapple = new GrappleHookEntity(FentaRioModEntities.GRAPPLE_HOOK.get(), player.f_19853_, player);
                    grapple.m_6034_(startPos.f_82479_, startPos.f_82480_, startPos.f_82481_);
                    // The grapple leaves at speed 3.75 with zero spread, against 1.5 for the bola.
                    grapple.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, 3.75F, 0.0F);
                    player.f_19853_.m_7967_(grapple);
                    player.f_19853_.m_5594_(null, player.m_142538_(), SoundEvents.f_11941_, SoundSource.PLAYERS, 0.5F, 1.0F);
                    player.m_36335_().m_41524_(this, 100); // Cooldown de 5 segundos
                    LOGGER.debug("Grapple ability performed by player: {}", player.m_7755_().getString());
                }
                case 1 -> { // Bola
                    BolaProjectileEntity bola = new BolaProjectileEntity(FentaRioModEntities.BOLA_PROJECTILE.get(), player.f_19853_, player);
                    bola.m_6034_(startPos.f_82479_, startPos.f_82480_, startPos.f_82481_);
                    bola.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, 1.5F, 0.0F);
                    player.f_19853_.m_7967_(bola);
                    player.f_19853_.m_5594_(null, player.m_142538_(), SoundEvents.f_11842_, SoundSource.PLAYERS, 0.5F, 0.9F);
                    // This cooldown is on the item itself, so it also blocks the crossbow branch
                    // of use until it ends.
                    player.m_36335_().m_41524_(this, 250); // Cooldown de 12.5 segundos
                    LOGGER.debug("Bola ability performed by player: {}", player.m_7755_().getString());
                }
            }
        }
    }
}
