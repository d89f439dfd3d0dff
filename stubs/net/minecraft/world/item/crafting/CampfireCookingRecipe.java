// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Cooking one input on a campfire: ingredient, result and cooking time.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class CampfireCookingRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final Ingredient ingredient;
    private final ItemStack result;
    private final int cookingTime;

    public CampfireCookingRecipe(ResourceLocation id, Ingredient ingredient, ItemStack result, int cookingTime) {
        this.id = id;
        this.ingredient = ingredient;
        this.result = result;
        this.cookingTime = cookingTime;
    }

    public int m_43753_() { return cookingTime; }

    @Override
    public boolean m_5818_(Container container, Level level) { return ingredient.test(container.m_8020_(0)); }

    @Override
    public ItemStack m_5874_(Container container) { return result.m_41777_(); }

    @Override
    public boolean m_8004_(int width, int height) { return true; }

    @Override
    public ItemStack m_8043_() { return result; }

    @Override
    public ResourceLocation m_6423_() { return id; }

    /**
     * Returns null here, while the game returns its campfire cooking recipe serializer.
     */
    @Override
    public RecipeSerializer<?> m_7707_() { return null; }

    @Override
    public RecipeType<?> m_6671_() { return RecipeType.f_44111_; }

    @Override
    public NonNullList<Ingredient> m_7527_() { return NonNullList.m_122783_(Ingredient.f_43901_, ingredient); }
}
