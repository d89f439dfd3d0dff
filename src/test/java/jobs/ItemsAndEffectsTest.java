/*
 * Checks several mod items, mob effects and brewing recipes in the running game. Tests hold an
 * item, use it on a block or in the air, and then inspect the world, held stacks, tooltips, saved
 * entity data or attributes. ground puts a block at y 63 in row z 3520, so whatever an item places
 * appears at y 64. tooltip gathers the translation keys an item adds, brew tries every registered
 * Forge brewing recipe, and potion builds a bottle with a given potion. fresh, spawn and tick are
 * not defined here and come in through the static imports.
 */
package jobs;

import static fentario.init.FentaRioModItems.*;
import static fentario.init.FentaRioModMobEffects.*;
import static jobs.ArmourTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import example.Start;
import fentario.entity.DragonHuntersEntity;
import fentario.entity.snow_wraith.EggSnowWraithEntity;
import fentario.init.FentaRioModBlocks;
import fentario.init.FentaRioModEntities;
import fentario.init.FentaRioModPotions;
import fentario.item.PaintbrushItem;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.FOVModifierEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.brewing.IBrewingRecipe;

/** J40-J41: spawn and egg items, brush, keys, spyglass, food; effects and brewing. */
class ItemsAndEffectsTest {
    private static BlockPos ground(Block block, int x) {
        BlockPos pos = new BlockPos(x, 63, 3520);
        Play.place(block, pos);
        return pos;
    }

    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, Play.level(), lines, null);
        // Every tooltip line is cast to TranslatableComponent. Any other component type would
        // throw ClassCastException, so the key assertions expect translatable lines only.
        return lines.stream().map(c -> ((TranslatableComponent) c).m_131328_()).toList();
    }

    @Test
    void j40EggSpawnEggAndCropItemsPlace() {
        ServerPlayer dev = fresh(3700);
        ItemStack egg = new ItemStack(SNOW_WRAITH_EGG.get());
        // A cold EggTemperature of -10 and a LastBiomeTemp of -0.5 go into the egg's tag. After
        // one tick of the placed egg, its saved data must report IsIncubating.
        egg.m_41784_().m_128350_("EggTemperature", -10f);
        egg.m_41784_().m_128350_("LastBiomeTemp", -0.5f);
        Play.hold(egg);
        Play.use(ground(Blocks.f_50069_, 3700));
        assertTrue(dev.m_21205_().m_41619_());
        // The egg is looked up in the box of the block at y 64, directly above the ground block.
        EggSnowWraithEntity placed = Play.level().m_6443_(EggSnowWraithEntity.class, new AABB(new BlockPos(3700, 64, 3520)), e -> true).get(0);
        placed.m_8119_();
        CompoundTag saved = new CompoundTag();
        placed.m_20223_(saved);
        assertTrue(saved.m_128471_("IsIncubating"), "a cold egg incubates");
        placed.m_146870_();

        Play.hold(new ItemStack(DRAGON_HUNTERS.get()));
        Play.use(ground(Blocks.f_50069_, 3702));
        List<DragonHuntersEntity> hunters = Play.level().m_6443_(DragonHuntersEntity.class, new AABB(new BlockPos(3702, 64, 3520)), e -> true);
        assertEquals(1, hunters.size());
        hunters.get(0).m_146870_();

        // Two crop items: the first is placed on f_50440_ and leaves 1. The uses on stone, and on
        // f_50493_ with stone above, must each place nothing and cost nothing, so the count stays
        // at 1.
        Play.hold(new ItemStack(DRAGON_ROOT_CROP.get(), 2));
        Play.use(ground(Blocks.f_50440_, 3704));
        assertSame(FentaRioModBlocks.DRAGON_ROOT_CROP.get(), Play.level().m_8055_(new BlockPos(3704, 64, 3520)).m_60734_());
        assertEquals(1, dev.m_21205_().m_41613_());
        Play.use(ground(Blocks.f_50069_, 3706));
        assertTrue(Play.level().m_8055_(new BlockPos(3706, 64, 3520)).m_60795_(), "no crop on stone");
        assertEquals(1, dev.m_21205_().m_41613_());
        BlockPos above = new BlockPos(3708, 64, 3520);
        Play.place(Blocks.f_50069_, above);
        Play.use(ground(Blocks.f_50493_, 3708));
        assertSame(Blocks.f_50069_, Play.level().m_8055_(above).m_60734_(), "the crop takes no other block's place");
        assertEquals(1, dev.m_21205_().m_41613_());
    }

    @Test
    void j40BrushKeysSpyglassAndFood() {
        ServerPlayer dev = fresh(3710);
        Play.hold(new ItemStack(PAINT_BRUSH.get()));
        // Two of f_42494_ go in the off hand. The first use sets the brush to BLUE and uses one,
        // and the second use finds the colour already set and uses none.
        dev.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42494_, 2));
        Play.useItem();
        assertEquals(DyeColor.BLUE, PaintbrushItem.getDyeColor(dev.m_21205_()));
        assertEquals(1, dev.m_21206_().m_41613_());
        Play.useItem();
        assertEquals(1, dev.m_21206_().m_41613_(), "the brush's own colour uses no dye");

        ItemStack key = new ItemStack(GOLD_KEY.get());
        assertEquals("item.rise_of_the_pkg_islands.gold_key.blank", tooltip(key).get(0));
        key.m_41784_().m_128359_("CageUUID", "0123456789abcdef");
        // Once CageUUID is set, the tooltip is exactly these two keys in this order. The blank key
        // line is gone.
        assertEquals(List.of("item.rise_of_the_pkg_islands.gold_key.programmed_cage", "item.rise_of_the_pkg_islands.gold_key.uuid"), tooltip(key));

        // The spyglass runs on the client player and level from Start, because the item property
        // and FOVModifierEvent are read client side.
        Start.localPlayer.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(HICCUP_SPYGLASS.get()));
        ItemStack glass = Start.localPlayer.m_21205_();
        glass.m_41720_().m_7203_(Start.clientLevel, Start.localPlayer, InteractionHand.MAIN_HAND);
        assertEquals(1f, ItemProperties.m_117829_(glass.m_41720_(), new ResourceLocation("using")).m_141951_(glass, Start.clientLevel, Start.localPlayer, 0));
        FOVModifierEvent fov = new FOVModifierEvent(Start.localPlayer, 1f);
        MinecraftForge.EVENT_BUS.post(fov);
        // The event starts at 1, and the mod's handler must lower it while the glass is in use.
        assertTrue(fov.getNewfov() < 1f, "looking through it zooms in");
        Start.localPlayer.m_5810_();

        Play.hold(new ItemStack(CABBAGE.get(), 3));
        float saturation = dev.m_36324_().saturationLevel();
        Play.useItem();
        // Twelve ticks finish eating one cabbage: 3 becomes 2 and saturation rises.
        tick(12);
        assertEquals(2, dev.m_21205_().m_41613_());
        assertTrue(dev.m_36324_().saturationLevel() > saturation);
    }

    private static ItemStack brew(ItemStack input, Item ingredient) {
        // Returns the first recipe's non-empty output. An empty stack means no registered recipe
        // accepted the pair, which the wrong-base check relies on.
        for (IBrewingRecipe r : BrewingRecipeRegistry.getRecipes()) {
            ItemStack out = r.getOutput(input, new ItemStack(ingredient));
            if (!out.m_41619_()) return out;
        }
        return ItemStack.f_41583_;
    }

    private static ItemStack potion(Item bottle, Potion potion) {
        return PotionUtils.m_43549_(new ItemStack(bottle), potion);
    }

    @Test
    void j41BrewingAndTheDragonRootEffect() {
        fresh(3720);
        ItemStack roots = brew(potion(Items.f_42589_, Potions.f_43584_), DRAGON_OF_ROOT.get());
        assertSame(FentaRioModPotions.DRAGON_ROOTS.get(), PotionUtils.m_43579_(roots));
        // The antidote must keep its own bottle item as well as carry DRAGON_ROOT_ANTIDOTES.
        ItemStack antidote = brew(potion(Items.f_42736_, Potions.f_43589_), Blocks.f_50034_.m_5456_());
        assertSame(Items.f_42736_, antidote.m_41720_());
        assertSame(FentaRioModPotions.DRAGON_ROOT_ANTIDOTES.get(), PotionUtils.m_43579_(antidote));
        assertTrue(brew(potion(Items.f_42589_, Potions.f_43589_), DRAGON_OF_ROOT.get()).m_41619_(), "the wrong base brews nothing");

        LivingEntity flyer = spawn(FentaRioModEntities.SHEEP, 3720, 70, 3530);
        // Starts with an upward velocity of 0.4. After one tick under DRAGON_ROOT, the y component
        // must be 0.15 within 1e-9.
        flyer.m_20256_(new Vec3(0, 0.4, 0));
        flyer.m_7292_(new MobEffectInstance(DRAGON_ROOT.get(), 200));
        flyer.m_8119_();
        assertEquals(0.15, flyer.m_20184_().f_82480_, 1e-9);
        flyer.m_146870_();
    }

    @Test
    void aggressionBindAndBullhookEffects() {
        fresh(3730);
        // The mob stands at x 3730 with sheep 2 and 7 blocks away along x. One tick of AGGRESSION
        // must make it target the nearer sheep and take 2 from it.
        Mob angry = spawn(FentaRioModEntities.TRADERS, 3730, 64, 3540);
        LivingEntity far = spawn(FentaRioModEntities.SHEEP, 3737, 64, 3540);
        LivingEntity sheep = spawn(FentaRioModEntities.SHEEP, 3732, 64, 3540);
        angry.m_7292_(new MobEffectInstance(AGGRESSION.get(), 200));
        angry.m_8119_();
        assertSame(sheep, angry.m_5448_());
        assertEquals(sheep.m_21233_() - 2, sheep.m_21223_(), 1e-6);

        sheep.m_7292_(new MobEffectInstance(DRAGON_PROOF_BIND.get(), 100));
        // DRAGON_PROOF_BIND drives attribute f_22279_ to exactly 0, and removing the effect brings
        // it back above 0.
        assertEquals(0, sheep.m_21133_(Attributes.f_22279_), 1e-9);
        sheep.m_21195_(DRAGON_PROOF_BIND.get());
        assertTrue(sheep.m_21133_(Attributes.f_22279_) > 0);

        WeaponsTest.Wolf wolf = new WeaponsTest.Wolf(Play.level());
        wolf.m_21828_(Play.player());
        // An effect lasting a single tick runs out during the one m_8119_ call. The wolf must then
        // fail m_21824_ and have no m_142504_.
        wolf.m_7292_(new MobEffectInstance(CONTROLLED_BY_BULLHOOK.get(), 1));
        wolf.m_8119_();
        assertFalse(wolf.m_21824_(), "when the bullhook's hold ends the animal goes free");
        assertNull(wolf.m_142504_());
        angry.m_146870_();
        sheep.m_146870_();
        far.m_146870_();
    }
}
