/*
 * Defines the berserker forge recipe: an id, an output stack, an ingredient list, a list of
 * required item stacks and a set name. Matching looks only at container slot 0 against the first
 * ingredient. Serializer builds recipes from JSON, which supplies only output and ingredients, or
 * from a network buffer, which carries all fields in the order its writer puts them. Type and
 * Serializer each keep one shared instance that every recipe returns.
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

public class BerserkerForgeCraftingRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    private final ItemStack output;
    private final NonNullList<Ingredient> recipeItems;
    private final List<ItemStack> requiredItems;
    private final String setName;

    public BerserkerForgeCraftingRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems, List<ItemStack> requiredItems, String setName) {
        this.id = id;
        this.output = output;
        this.recipeItems = recipeItems;
        this.requiredItems = requiredItems;
        this.setName = setName;
    }

    /**
     * Used by the JSON reader: the required items start as an empty list and the set name as an
     * empty string.
     */
    public BerserkerForgeCraftingRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems) {
        this(id, output, recipeItems, new ArrayList<ItemStack>(), "");
    }

    @Override
    public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
        // Only the first ingredient and slot 0 are tested, so later ingredients and slots never
        // affect the match, and a recipe with no ingredients never matches.
        if (recipeItems.size() > 0) {
            return recipeItems.get(0).test(pContainer.m_8020_(0));
        }

        return false;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return recipeItems;
    }

    @Override
    public ItemStack m_5874_(SimpleContainer pContainer) {
        // Both result methods hand out output through m_41777_ rather than the field itself.
        return output.m_41777_();
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // Any grid width and height is accepted.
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
        // Every recipe returns the shared serializer and type instances, so the game links them by
        // identity.
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return Type.INSTANCE;
    }
    
    public List<ItemStack> getRequiredItems() {
        return this.requiredItems;
    }

    public String getSetName() {
        return this.setName;
    }

    public static class Type implements RecipeType<BerserkerForgeCraftingRecipe> {
        /**
         * The private constructor leaves INSTANCE as the only Type.
         */
        private Type() {

        }
        public static final Type INSTANCE = new Type();
        public static final String ID = "berserker_forge";
    }

    public static class Serializer implements RecipeSerializer<BerserkerForgeCraftingRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        public static final ResourceLocation ID =
                new ResourceLocation("rise_of_the_pkg_islands", "berserker_forge");

        @Override
        public BerserkerForgeCraftingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            // Only "output" and "ingredients" are read from JSON, so a recipe loaded this way
            // carries no required items and an empty set name.
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "output"));

            JsonArray ingredients = GsonHelper.m_13933_(json, "ingredients");
            // The list is filled with Ingredient.f_43901_ at the array's size, and each slot is
            // then overwritten in order; a two-element array fills indexes 0 and 1.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(ingredients.size(), Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
            }

            return new BerserkerForgeCraftingRecipe(id, output, inputs);
        }


        @Override
        public BerserkerForgeCraftingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // Reading must follow m_6178_ field for field: set name, required item count and
            // stacks, ingredient count and ingredients, then output. Reordering either side makes
            // every later field misread.
            String setName = buf.m_130277_();

            // Each list is prefixed by its count; a materialCount of 2 reads two stacks before the
            // ingredient count.
            int materialCount = buf.m_130242_();
            List<ItemStack> requiredItems = new ArrayList<>();
            for (int i = 0; i < materialCount; ++i) {
                requiredItems.add(buf.m_130267_());
            }

            int size = buf.m_130242_();
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(size, Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43940_(buf));
            }

            ItemStack output = buf.m_130267_();
            return new BerserkerForgeCraftingRecipe(id, output, inputs, requiredItems, setName);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, BerserkerForgeCraftingRecipe recipe) {
            // The write order here is the read order in m_8005_.
            buf.m_130070_(recipe.getSetName());

            buf.m_130130_(recipe.getRequiredItems().size());
            for (ItemStack stack : recipe.getRequiredItems()) {
                buf.writeItemStack(stack, false);
            }

            buf.m_130130_(recipe.m_7527_().size());
            for (Ingredient ing : recipe.m_7527_()) {
                ing.m_43923_(buf);
            }

            // The output is written last, after the ingredients, where m_8005_ expects it.
            buf.writeItemStack(recipe.m_8043_(), false);
        }

        @Override
        public RecipeSerializer<?> setRegistryName(ResourceLocation name) {
            // The given name is ignored; the serializer's name stays fixed at ID.
            return INSTANCE;
        }

        @Nullable
        @Override
        public ResourceLocation getRegistryName() {
            return ID;
        }

        @Override
        public Class<RecipeSerializer<?>> getRegistryType() {
            return Serializer.castClass(RecipeSerializer.class);
        }

        @SuppressWarnings("unchecked")
        private static <G> Class<G> castClass(Class<?> cls) {
            // The unchecked cast turns the raw RecipeSerializer class into the generic class type
            // that getRegistryType must return.
            return (Class<G>)cls;
        }
    }
}
