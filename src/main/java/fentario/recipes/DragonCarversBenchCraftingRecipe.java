/*
 * Defines the dragon carver's bench recipe: an id, a result, a list of ingredients, a list of
 * required item stacks and a set name, plus a singleton recipe type and a serializer for JSON and
 * the network. Only the network path fills the required items and set name; JSON input yields a
 * recipe with an empty required list. Both result getters hand out m_41777_ of the stored output.
 * The required-item list is what the JEI category turns into input slots.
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

public class DragonCarversBenchCraftingRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    private final ItemStack output;
    private final NonNullList<Ingredient> recipeItems;
    /**
     * getRequiredItems returns this same list object, not a new one.
     */
    private final List<ItemStack> requiredItems;
    private final String setName;
    
    public DragonCarversBenchCraftingRecipe(ResourceLocation id, ItemStack output, 
            NonNullList<Ingredient> recipeItems, List<ItemStack> requiredItems, String setName) {
        this.id = id;
        this.output = output;
        this.recipeItems = recipeItems;
        this.requiredItems = requiredItems;
        this.setName = setName;
    }
    
    public DragonCarversBenchCraftingRecipe(ResourceLocation id, ItemStack output, 
            NonNullList<Ingredient> recipeItems) {
        // Used by the JSON path: required items start as a new empty ArrayList and the set name is
        // empty.
        this(id, output, recipeItems, new ArrayList<>(), "");
    }

    @Override
    public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
        // Matches only when at least one ingredient exists, and then tests just the first
        // ingredient against the stack pContainer.m_8020_(0) returns; later ingredients play no
        // part.
        if (recipeItems.size() > 0)
            return recipeItems.get(0).test(pContainer.m_8020_(0));
        return false;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return recipeItems;
    }

    @Override
    public ItemStack m_5874_(SimpleContainer pContainer) {
        return output.m_41777_();
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // Accepts any width and height.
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
    
    public static class Type implements RecipeType<DragonCarversBenchCraftingRecipe> {
        private Type() { }
        public static final Type INSTANCE = new Type();
        public static final String ID = "dragon_carvers";
        
    }

    public static class Serializer implements RecipeSerializer<DragonCarversBenchCraftingRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        /**
         * Same namespace and path as the JEI category's UID.
         */
        public static final ResourceLocation ID = new ResourceLocation("rise_of_the_pkg_islands", "dragon_carvers");

        @Override
        public DragonCarversBenchCraftingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            // Reads only "output" and the "ingredients" array, so a recipe loaded from JSON goes
            // through the three-argument constructor.
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "output"));

            JsonArray ingredients = GsonHelper.m_13933_(json, "ingredients");
            // Filled with Ingredient.f_43901_ up to the array's size, then overwritten slot by
            // slot, since a NonNullList cannot hold null entries.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(ingredients.size(), Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
            }

            return new DragonCarversBenchCraftingRecipe(id, output, inputs);
        }
        
        @Override
        public DragonCarversBenchCraftingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // Fields are read in exactly the order m_6178_ writes them: set name, required-item
            // count and stacks, ingredient count and ingredients, then the output. Changing one
            // side without the other misaligns every later read.
            String setName = buf.m_130277_();
            
            int materialCount = buf.m_130242_();
            List<ItemStack> requiredItems = new ArrayList<>();
            for (int i = 0; i < materialCount; i++) {
                requiredItems.add(buf.m_130267_());
            }
            
            int size = buf.m_130242_();
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(size, Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43940_(buf));
            }

            ItemStack output = buf.m_130267_();
            
            return new DragonCarversBenchCraftingRecipe(id, output, inputs, requiredItems, setName);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, DragonCarversBenchCraftingRecipe recipe) {
            buf.m_130070_(recipe.getSetName());
            
            // Each list is preceded by its size so the reader knows how many entries follow.
            buf.m_130130_(recipe.getRequiredItems().size());
            for (ItemStack stack : recipe.getRequiredItems()) {
                buf.writeItemStack(stack, false);
            }
            
            buf.m_130130_(recipe.m_7527_().size());

            for (Ingredient ing : recipe.m_7527_()) {
                ing.m_43923_(buf);
            }
            
            buf.writeItemStack(recipe.m_8043_(), false);
        }

        @Override
        public RecipeSerializer<?> setRegistryName(ResourceLocation name) {
            // Ignores the given name and returns the shared INSTANCE, so the reported registry
            // name stays ID.
            return INSTANCE;
        }

        @Nullable
        @Override
        public ResourceLocation getRegistryName() {
            return ID;
        }

        @Override
        public Class<RecipeSerializer<?>> getRegistryType() {
            // castClass turns the raw RecipeSerializer class into the generic
            // Class<RecipeSerializer<?>> the return type needs; the cast is unchecked and has no
            // runtime effect.
            return Serializer.castClass(RecipeSerializer.class);
        }

        @SuppressWarnings("unchecked")
        private static <G> Class<G> castClass(Class<?> cls) {
            return (Class<G>)cls;
        }
    }
}
