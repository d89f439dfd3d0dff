/*
 * Adds one Forge brewing recipe that turns a stack of any of three vanilla item types holding one
 * vanilla potion into the same item type carrying the mod's DRAGON_ROOT_ANTIDOTES potion, with the
 * item of one vanilla block as ingredient. Forge checks stacks through isInput and isIngredient,
 * then builds the result in getOutput.
 */
package fentario.recipe;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.brewing.IBrewingRecipe;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

import fentario.init.FentaRioModPotions;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class DragonRootAntidoteRBrewingRecipe implements IBrewingRecipe {

    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        // enqueueWork defers the registration to the main thread instead of running it during
        // parallel setup.
        event.enqueueWork(() -> BrewingRecipeRegistry.addRecipe(new DragonRootAntidoteRBrewingRecipe()));
    }

    @Override
    public boolean isInput(ItemStack input) {
        Item inputItem = input.m_41720_();
        // Item type and stored potion must both match, so the right item holding any other potion
        // is rejected.
        return (inputItem == Items.f_42589_ || inputItem == Items.f_42736_ || inputItem == Items.f_42739_) && PotionUtils.m_43579_(input) == Potions.f_43589_;
    }

    @Override
    public boolean isIngredient(ItemStack ingredient) {
        return ingredient.m_41720_() == Blocks.f_50034_.m_5456_();
    }

    @Override
    public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        if (isInput(input) && isIngredient(ingredient)) {
            // A new stack of the input's own item keeps its type, so only the potion changes;
            // getOutput rechecks both stacks and gives ItemStack.f_41583_ on any mismatch.
            return PotionUtils.m_43549_(new ItemStack(input.m_41720_()), FentaRioModPotions.DRAGON_ROOT_ANTIDOTES.get());
        }
        else return ItemStack.f_41583_;
    }

}
