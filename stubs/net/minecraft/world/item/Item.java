// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// An item type: the properties it was built with and the overridable behaviour the mod calls (defaults are plain).
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.extensions.IForgeItem;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements ItemLike, IForgeItem {
    protected static final UUID f_41374_ = UUID.fromString("5d1e6c0a-3c43-4d5e-9f1a-2b8f0c9e7a11");
    protected static final UUID f_41375_ = UUID.fromString("8a0b4f2e-61d7-4c2b-a3e5-7f9d1c6b2e44");

    /** The item made for each block (filled by BlockItem). */
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    final int maxStackSize;
    final int maxDamage;
    final CreativeModeTab category;
    final Rarity rarity;
    final FoodProperties foodProperties;
    final boolean fireResistant;

    public Item(Properties p) {
        this.maxStackSize = p.maxDamage > 0 ? 1 : p.maxStackSize;
        this.maxDamage = p.maxDamage;
        this.category = p.category;
        this.rarity = p.rarity;
        this.foodProperties = p.food;
        this.fireResistant = p.fireResistant;
    }

    /** The item of a block (air if none). */
    public static Item m_41439_(Block block) {
        synchronized (BY_BLOCK) {
            return BY_BLOCK.getOrDefault(block, Items.AIR);
        }
    }

    @Override
    public Item m_5456_() { return this; }

    /** "item.<namespace>.<path>" from the registry name. */
    public String m_5524_() {
        ResourceLocation id = getRegistryName();
        return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    public String m_5671_(ItemStack stack) { return m_5524_(); }

    /** The creative tab from Properties.m_41491_ (null if none). */
    public CreativeModeTab m_41471_() { return category; }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Unlike the game, which first checks whether the player can eat and fails otherwise, this
        // starts eating even with a full hunger bar.
        if (foodProperties != null) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** Eating a food item feeds a player and uses one up (creative players keep it). */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (foodProperties == null) return stack;
        if (entity instanceof Player player) {
            // Only nutrition and saturation are applied; the game's eating also gives the food's
            // effects and plays the eating sound.
            player.m_36324_().m_38707_(foodProperties.nutrition(), foodProperties.saturationModifier());
            if (!player.m_7500_()) stack.m_41774_(1);
        } else {
            stack.m_41774_(1);
        }
        return stack;
    }

    /**
     * Fast foods take 16 ticks in the game; here every food takes 32.
     */
    public int m_8105_(ItemStack stack) { return foodProperties != null ? 32 : 0; }

    public UseAnim m_6164_(ItemStack stack) { return foodProperties != null ? UseAnim.EAT : UseAnim.NONE; }

    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingTicks) {}

    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int remainingTicks) {}

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}

    public boolean m_8096_(BlockState state) { return false; }

    public float m_8102_(ItemStack stack, BlockState state) { return 1.0F; }

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }

    public int m_6473_() { return 0; }

    public boolean m_5812_(ItemStack stack) { return false; }

    public boolean m_142522_(ItemStack stack) { return stack.m_41768_(); }

    public int m_142158_(ItemStack stack) {
        return maxDamage <= 0 ? 13 : Math.round(13.0F - stack.m_41773_() * 13.0F / maxDamage);
    }

    /**
     * A fixed white bar, where the game shades it from green to red as damage grows.
     */
    public int m_142159_(ItemStack stack) { return 0xFFFFFF; }

    /** Adds this item to the tab's list when it belongs to that tab. */
    public void m_6787_(CreativeModeTab tab, NonNullList<ItemStack> items) {
        if (category != null && category == tab) items.add(new ItemStack(this));
    }

    /** What the player looks at within reach (5 blocks). */
    protected static BlockHitResult m_41435_(Level level, Player player, ClipContext.Fluid fluid) {
        Vec3 eye = player.m_146892_();
        Vec3 end = eye.m_82549_(player.m_20252_(1.0F).m_82490_(5.0D));
        return level.m_45547_(new ClipContext(eye, end, ClipContext.Block.COLLIDER, fluid, player));
    }

    @Override
    public String toString() {
        ResourceLocation id = getRegistryName();
        // The game returns only the registry path; this returns the whole namespace:path id.
        return id == null ? super.toString() : id.toString();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        CreativeModeTab category;
        Rarity rarity = Rarity.COMMON;
        FoodProperties food;
        boolean fireResistant;

        public Properties() {}

        /**
         * The game throws once a durability has been set; this accepts any size, and the
         * constructor then forces 1 for damageable items.
         */
        public Properties m_41487_(int size) {
            this.maxStackSize = size;
            return this;
        }

        public Properties m_41503_(int durability) {
            this.maxDamage = durability;
            return this;
        }

        public Properties m_41491_(CreativeModeTab tab) {
            this.category = tab;
            return this;
        }

        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        public Properties m_41489_(FoodProperties food) {
            this.food = food;
            return this;
        }

        /** Durability from a tier/material unless one was given. */
        Properties withDefaultDurability(int durability) {
            if (maxDamage == 0) maxDamage = durability;
            return this;
        }

        public Properties m_41486_() {
            this.fireResistant = true;
            return this;
        }
    }
}
