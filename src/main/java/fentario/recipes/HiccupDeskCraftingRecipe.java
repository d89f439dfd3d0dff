/*
 * Defines a recipe made of an output stack, an ingredient list and three extra values: a list of
 * required item stacks, a set name and a lens-mode flag. Matching tests only the first ingredient
 * against container slot 0, and both result methods return output.m_41777_() rather than the field
 * itself. The nested Serializer reads recipes either from JSON, which supplies only the output and
 * the ingredients, or from a network buffer, which carries every field. The buffer reader and
 * writer share one fixed field order, so a change to either must be made in the other as well.
 */
package fentario.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

public class HiccupDeskCraftingRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    private final ItemStack output;
    private final NonNullList<Ingredient> recipeItems;
    /**
     * Filled only by the buffer reader; recipes read from JSON get an empty list through the
     * three-argument constructor.
     */
    private final List<ItemStack> requiredItems;
    private final String setName;
    private final boolean isLensMode;

    public HiccupDeskCraftingRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems, List<ItemStack> requiredItems, String setName, boolean isLensMode) {
        this.id = id;
        this.output = output;
        this.recipeItems = recipeItems;
        this.requiredItems = requiredItems;
        this.setName = setName;
        this.isLensMode = isLensMode;
    }

    /**
     * Used by the JSON reader: required items start as a new empty ArrayList, the set name as an
     * empty string and lens mode as false.
     */
    public HiccupDeskCraftingRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems) {
        this(id, output, recipeItems, new ArrayList<>(), "", false);
    }

    @Override
    public boolean m_5818_(SimpleContainer container, Level level) {
        // Only the first ingredient is checked, against slot 0
        if (recipeItems.size() > 0) {
            // Ingredients after the first never affect matching; with an empty list the method
            // falls through to false, so a recipe read from an empty ingredients array never
            // matches.
            return recipeItems.get(0).test(container.m_8020_(0));
        }
        return false;
    }

    public NonNullList<Ingredient> m_7527_() {
        return this.recipeItems;
    }

    @Override
    public ItemStack m_5874_(SimpleContainer container) {
        return output.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Accepts every grid size, so no width or height rules out this recipe.
        return true;
    }

    @Override
    public ItemStack m_8043_() {
        return output.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return Type.INSTANCE;
    }

    public List<ItemStack> getRequiredItems() {
        return requiredItems;
    }

    public String getSetName() {
        return setName;
    }

    public boolean isLensMode() {
        return isLensMode;
    }

    public static class Type implements RecipeType<HiccupDeskCraftingRecipe> {
        /**
         * The private constructor keeps INSTANCE the only Type object, and m_6671_ returns it for
         * every recipe.
         */
        private Type() {
        }

        public static final Type INSTANCE = new Type();
        public static final String ID = "hiccup_desk";
    }

    public static class Serializer implements RecipeSerializer<HiccupDeskCraftingRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        public static final ResourceLocation ID = new ResourceLocation("rise_of_the_pkg_islands", "hiccup_desk");

        @Override
        public HiccupDeskCraftingRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "output"));
            JsonArray ingredients = GsonHelper.m_13933_(json, "ingredients");
            // The list is created at the array's length and filled with the Ingredient.f_43901_
            // placeholder so the loop below can set each index; an array of 3 elements gives 3
            // ingredients in the same order.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(ingredients.size(), Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
            }

            // Required items, set name and lens mode keep their defaults when read from JSON
            return new HiccupDeskCraftingRecipe(recipeId, output, inputs);
        }

        @Override
        public HiccupDeskCraftingRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
            // Reads in exactly the order m_6178_ writes: set name, lens flag, required-item count
            // and stacks, ingredient count and ingredients, then the output.
            String setName = buffer.m_130277_();
            boolean isLensMode = buffer.readBoolean();
            
            int materialCount = buffer.m_130242_();
            List<ItemStack> requiredItems = new ArrayList<>();
            for (int i = 0; i < materialCount; i++) {
                requiredItems.add(buffer.m_130267_());
            }

            // A second count prefix, separate from the required-item count, sizes the ingredient
            // list before the ingredients are read.
            int size = buffer.m_130242_();
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(size, Ingredient.f_43901_);
            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43940_(buffer));
            }
            ItemStack output = buffer.m_130267_();
            return new HiccupDeskCraftingRecipe(recipeId, output, inputs, requiredItems, setName, isLensMode);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, HiccupDeskCraftingRecipe recipe) {
            buffer.m_130070_(recipe.getSetName());
            buffer.writeBoolean(recipe.isLensMode());
            
            buffer.m_130130_(recipe.getRequiredItems().size());
            for (ItemStack stack : recipe.getRequiredItems()) {
                buffer.writeItemStack(stack, false);
            }

            buffer.m_130130_(recipe.m_7527_().size());
            for (Ingredient ing : recipe.m_7527_()) {
                ing.m_43923_(buffer);
            }
            buffer.writeItemStack(recipe.m_8043_(), false);
        }

        /**
         * Ignores the given name and returns the shared INSTANCE, so getRegistryName keeps
         * reporting the fixed ID.
         */
        @Override
        public RecipeSerializer<?> setRegistryName(ResourceLocation name) {
            return INSTANCE;
        }

        @Nullable
        @Override
        public ResourceLocation getRegistryName() {
            return ID;
        }

        @Override
        public Class<RecipeSerializer<?>> getRegistryType() {
            return Serializer.<RecipeSerializer<?>>castClass(RecipeSerializer.class);
        }

        @SuppressWarnings("unchecked")
        private static <G> Class<G> castClass(Class<?> cls) {
            return (Class<G>) cls;
        }
    }
}
