/*
 * Holds one dragon armory recipe and carries it between JSON data, the network and JEI. Matching
 * looks only at the first ingredient, and m_5874_ and m_8043_ hand back m_41777_ of the stored
 * output. The Serializer builds recipes from JSON with only an output and ingredients. Its network
 * pair writes and reads every field, including the armor set name, materials with amounts and the
 * armor set, in one fixed order that both methods must keep. The name, material and armor set
 * getters feed the JEI category, and getAllOutputs gives the items the recipe is listed under
 * there.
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

public class DragonArmoryTableCraftingRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    private final ItemStack output;
    private final NonNullList<Ingredient> recipeItems;
    /**
     * armorSetName, materials and armorSet get values only from the six-argument constructor; the
     * three-argument one leaves an empty name and empty lists.
     */
    private final String armorSetName;
    private final List<MaterialDisplay> materials;
    /**
     * Order matters: the JEI category reads indices 0 to 3 as head, chest, legs and feet.
     */
    private final List<ItemStack> armorSet;

    public DragonArmoryTableCraftingRecipe(ResourceLocation id, ItemStack output,
                                           NonNullList<Ingredient> recipeItems,
                                           String armorSetName,
                                           List<MaterialDisplay> materials,
                                           List<ItemStack> armorSet) {
        this.id = id;
        this.output = output;
        this.recipeItems = recipeItems;
        this.armorSetName = armorSetName;
        this.materials = materials;
        this.armorSet = armorSet;
    }

    /**
     * Used by the JSON reader, so recipes loaded from JSON start with no materials and no armor
     * set, and getAllOutputs then falls back to the output alone.
     */
    public DragonArmoryTableCraftingRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems) {
        this(id, output, recipeItems, "", new ArrayList<>(), new ArrayList<>());
    }

    @Override
    public boolean m_5818_(SimpleContainer inv, Level world) {
        // Only ingredient 0 is tested, against the container stack at index 1; other ingredients
        // and slots play no part, and a recipe with no ingredients never matches.
        if (this.recipeItems.size() > 0) {
            return this.recipeItems.get(0).test(inv.m_8020_(1));
        }
        return false;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return recipeItems;
    }

    /**
     * Ignores the container and returns m_41777_ of the stored output, as m_8043_ does.
     */
    @Override
    public ItemStack m_5874_(SimpleContainer inv) {
        return output.m_41777_();
    }

    /**
     * Returns true for any width and height, so grid size never rules this recipe out.
     */
    @Override
    public boolean m_8004_(int width, int height) {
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
        return DragonArmoryTableCraftingRecipe.Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return DragonArmoryTableCraftingRecipe.Type.INSTANCE;
    }

    // JEI support
    public String getArmorSetName() {
        return armorSetName;
    }

    /**
     * Returned as stored, not copied; the JEI category shows at most the first ten entries.
     */
    public List<MaterialDisplay> getMaterials() {
        return materials;
    }

    public List<ItemStack> getArmorSet() {
        return armorSet;
    }

    /**
     * Keeps, in order, each armor set stack for which m_41619_ is false. If none remain, including
     * when the armor set is empty, the stored output is used instead, so the list always has at
     * least one entry. For example, four armor stacks that all pass give those four, and an empty
     * set gives just the output.
     */
    public List<ItemStack> getAllOutputs() {
        List<ItemStack> outputs = new ArrayList<>();

        for (ItemStack stack : armorSet) {
            if (!stack.m_41619_()) {
                outputs.add(stack);
            }
        }

        if (outputs.isEmpty()) {
            outputs.add(output);
        }

        return outputs;
    }

    /**
     * The private constructor makes INSTANCE the only Type, and m_6671_ returns it for every
     * recipe.
     */
    public static class Type implements RecipeType<DragonArmoryTableCraftingRecipe> {
        private Type() {
        }

        public static final DragonArmoryTableCraftingRecipe.Type INSTANCE = new DragonArmoryTableCraftingRecipe.Type();
        public static final String ID = "dragon_armory";
    }

    public static class Serializer implements RecipeSerializer<DragonArmoryTableCraftingRecipe> {
        public static final DragonArmoryTableCraftingRecipe.Serializer INSTANCE = new DragonArmoryTableCraftingRecipe.Serializer();
        public static final ResourceLocation ID = new ResourceLocation("rise_of_the_pkg_islands", "dragon_armory");

        @Override
        public DragonArmoryTableCraftingRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
            // The JSON must hold an "output" object and an "ingredients" array.
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "output"));
            JsonArray ingredients = GsonHelper.m_13933_(json, "ingredients");

            // The list is created at the array's size, filled with Ingredient.f_43901_, and then
            // each place is replaced by the parsed element at the same index, so ingredient order
            // follows the JSON array.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(ingredients.size(), Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
            }

            return new DragonArmoryTableCraftingRecipe(recipeId, output, inputs);
        }

        @Override
        public DragonArmoryTableCraftingRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
            // Reads fields in exactly the order m_6178_ writes them: the name, then the material
            // count and each stack with its amount, then the armor set count and its stacks, then
            // the ingredient count and the ingredients, and last the output. A change to the order
            // in either method has to be made in the other too.
            String armorSetName = buffer.m_130277_();

            int materialsSize = buffer.m_130242_();
            List<MaterialDisplay> materials = new ArrayList<>();
            for (int i = 0; i < materialsSize; i++) {
                ItemStack stack = buffer.m_130267_();
                int amount = buffer.m_130242_();
                materials.add(new MaterialDisplay(stack, amount));
            }

            int armorSetSize = buffer.m_130242_();
            List<ItemStack> armorSet = new ArrayList<>();
            for (int i = 0; i < armorSetSize; i++) {
                armorSet.add(buffer.m_130267_());
            }

            int size = buffer.m_130242_();
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(size, Ingredient.f_43901_);
            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43940_(buffer));
            }

            ItemStack output = buffer.m_130267_();

            return new DragonArmoryTableCraftingRecipe(recipeId, output, inputs, armorSetName, materials, armorSet);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, DragonArmoryTableCraftingRecipe recipe) {
            buffer.m_130070_(recipe.getArmorSetName());

            // Each list is written as a count followed by its entries, and that count is how
            // m_8005_ knows how many entries to read back.
            buffer.m_130130_(recipe.getMaterials().size());
            for (MaterialDisplay material : recipe.getMaterials()) {
                buffer.writeItemStack(material.itemStack, false);
                buffer.m_130130_(material.amount);
            }

            buffer.m_130130_(recipe.getArmorSet().size());
            for (ItemStack stack : recipe.getArmorSet()) {
                buffer.writeItemStack(stack, false);
            }

            buffer.m_130130_(recipe.m_7527_().size());
            for (Ingredient ing : recipe.m_7527_()) {
                ing.m_43923_(buffer);
            }

            // The output goes last and is taken from m_8043_ rather than from the field.
            buffer.writeItemStack(recipe.m_8043_(), false);
        }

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
            // RecipeSerializer.class has the raw type, so castClass does an unchecked cast to the
            // generic Class<RecipeSerializer<?>> that this method must return.
            return DragonArmoryTableCraftingRecipe.Serializer.castClass(RecipeSerializer.class);
        }

        @SuppressWarnings({"unchecked"})
        private static <G> Class<G> castClass(Class<?> cls) {
            return (Class<G>) cls;
        }
    }
}
