package fentario.recipes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

import fentario.init.FentaRioModItems;
import fentario.utils.upgrade.ArmorUpgradeUtil;
import fentario.utils.upgrade.UpgradeType;

/**
 * Forge recipe data, plus cycle lists precomputed for every heart and dye color pair. At each
 * index there is one dye, one heart and one output per armor slot.
 */
public class ForgeOfBerkCraftingRecipe{

    private final ResourceLocation id;
    private final ItemStack resultIcon;
    private final NonNullList<Ingredient> ingredients;
    private final List<ItemStack> requiredItems;
    private final String upgradeType;
    private final String pattern;
    private final String key;

    // Full cycle lists (always all colors/hearts)
    private final List<ItemStack> dyeCycleList;
    private final List<ItemStack> heartCycleList;
    /**
     * outputCycleLists[i] is built from requiredItems.get(i). Every list uses the index heart * 16
     * + color.
     */
    private final List<ItemStack>[] outputCycleLists; // one per armor slot (0..3)

    // Heart order (fixed)
    public static final Item[] ALL_HEARTS = {
            FentaRioModItems.FIRE_WORM_QUEEN_HEART.get(),
            FentaRioModItems.MONSTER_NIGHTMARE_HEART.get(),
            FentaRioModItems.SKRILL_HEART.get(),
            FentaRioModItems.SNOW_WRAITH_HEART.get(),
            FentaRioModItems.SINGETAIL_HEART.get(),
            FentaRioModItems.THUNDERDRUM_HEART.get(),
            FentaRioModItems.SCREAMING_DEATH_SPIKE.get()
    };

    private static final Map<Item, Integer> HEART_INDEX_MAP = new HashMap<>();
    static {
        for (int i = 0; i < ALL_HEARTS.length; i++) {
            HEART_INDEX_MAP.put(ALL_HEARTS[i], i);
        }
    }

    /**
     * All 7 x 16 x 4 = 448 outputs are built eagerly here. requiredItems needs at least four
     * entries, because createOutput reads indices 0..3.
     */
    public ForgeOfBerkCraftingRecipe(ResourceLocation id, ItemStack resultIcon,
            NonNullList<Ingredient> ingredients, List<ItemStack> requiredItems,
            String upgradeType, String pattern, String key) {
        this.id = id;
        this.resultIcon = resultIcon;
        this.ingredients = ingredients;
        this.requiredItems = requiredItems;
        this.upgradeType = upgradeType;
        this.pattern = pattern;
        this.key = key;

        // Build full cycle lists in fixed order: heart index, then color index
        // (0-15).
        List<ItemStack> dyes = new ArrayList<>();
        List<ItemStack> hearts = new ArrayList<>();
        List<ItemStack>[] outputs = new List[4];
        for (int i = 0; i < 4; i++)
            outputs[i] = new ArrayList<>();

        // Heart is the outer loop and color the inner one, giving index = heart * 16 + color.
        // Example: heart 2 with color 5 sits at 37. findExactIndex computes its index with the
        // same formula.
        for (Item heart : ALL_HEARTS) {
            for (DyeColor color : DyeColor.values()) { // always 16 color types
                // For each combination, create one dye, one heart, and four outputs (one for
                // each armor slot).
                dyes.add(new ItemStack(DyeItem.m_41082_(color)));
                hearts.add(new ItemStack(heart)); // single heart item

                for (int armorIdx = 0; armorIdx < 4; armorIdx++) {
                    ItemStack out = createOutput(armorIdx, color, heart);
                    // Add the output to its list.
                    outputs[armorIdx].add(out);
                }
            }
        }
        // The stored lists are unmodifiable. The getters hand out new ArrayLists, so the category
        // can use or rotate them freely.
        this.dyeCycleList = Collections.unmodifiableList(dyes);
        this.heartCycleList = Collections.unmodifiableList(hearts);
        this.outputCycleLists = new List[4];
        for (int i = 0; i < 4; i++) {
            outputCycleLists[i] = Collections.unmodifiableList(outputs[i]);
        }
    }

    // Getters
    public ResourceLocation getId() {
        return id;
    }

    public ItemStack getResultIcon() {
        return resultIcon;
    }

    public NonNullList<Ingredient> getIngredients() {
        return ingredients;
    }

    public List<ItemStack> getRequiredItems() {
        return requiredItems;
    }

    public List<ItemStack> getDyeCycleList() {
        return new ArrayList<>(dyeCycleList);
    }

    public List<ItemStack> getHeartCycleList() {
        return new ArrayList<>(heartCycleList);
    }

    /**
     * armorIndex must be 0..3. Any other value throws ArrayIndexOutOfBoundsException.
     */
    public List<ItemStack> getOutputCycleList(int armorIndex) {
        return new ArrayList<>(outputCycleLists[armorIndex]);
    }

    /**
     * Returns the index of the focused stack in the output cycle lists.
     * If color and upgrade are known, returns heart*colorCount + color;
     * otherwise searches for an exact matching output stack (by NBT).
     * If no exact match, returns 0 as a fallback.
     */
    public int findExactIndex(ItemStack focusedStack) {
        // A null stack returns 0, and so does a stack for which m_41619_() is true. That is the
        // same value as "no match", so callers cannot tell either case apart from a real match at
        // index 0.
        if (focusedStack == null || focusedStack.m_41619_())
            return 0;

        // Extract color and upgrade from NBT
        String colorName = null;
        String upgradeName = null;
        if (focusedStack.m_41782_()) {
            CompoundTag tag = focusedStack.m_41783_();
            if (tag.m_128441_("pkg_texture_variant"))
                colorName = tag.m_128461_("pkg_texture_variant");
            if (tag.m_128441_("pkg_upgrade_type"))
                upgradeName = tag.m_128461_("pkg_upgrade_type");
        }

        // If we have both, compute the exact output index (heart*colorCount + color)
        // and return it directly. This matches the index space used to build
        // outputCycleLists.
        int colorIndex = -1;
        // The color name is matched case-insensitively against each DyeColor's m_41065_(). The
        // index is the color's position in DyeColor.values().
        if (colorName != null) {
            for (int i = 0; i < DyeColor.values().length; i++) {
                if (DyeColor.values()[i].m_41065_().equalsIgnoreCase(colorName)) {
                    colorIndex = i;
                    break;
                }
            }
        }

        int heartIndex = -1;
        // The heart is found through the UpgradeType it maps to. This relies on
        // getUpgradeTypeFromHeart giving each heart a distinct type.
        if (upgradeName != null) {
            for (int i = 0; i < ALL_HEARTS.length; i++) {
                UpgradeType type = getUpgradeTypeFromHeart(ALL_HEARTS[i]);
                if (type != null && type == UpgradeType.byId(upgradeName)) {
                    heartIndex = i;
                    break;
                }
            }
        }

        // Example: heart 3 with color 14 gives 3 * 16 + 14 = 62. This path never looks at the
        // stack's item, so any stack carrying both tags gets an index.
        if (colorIndex >= 0 && heartIndex >= 0) {
            return heartIndex * DyeColor.values().length + colorIndex;
        }

        // Fallback: search by armor type in outputCycleLists (exact NBT equality)
        int armorIndex = findArmorIndex(focusedStack);
        if (armorIndex >= 0) {
            for (int i = 0; i < outputCycleLists[armorIndex].size(); i++) {
                if (matchesExactNBT(outputCycleLists[armorIndex].get(i), focusedStack)) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * Finds which armor slot (0..3) this item corresponds to.
     * Returns -1 if it doesn't match any required item.
     */
    private int findArmorIndex(ItemStack stack) {
        // If two required stacks share an item, the lowest slot wins.
        if (stack == null || stack.m_41619_())
            return -1;
        Item item = stack.m_41720_();
        for (int i = 0; i < 4; i++) {
            if (requiredItems.get(i).m_41720_() == item) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Compares two ItemStacks for exact match: same item AND same NBT
     * (same pkg_texture_variant, ArmorColor, pkg_upgrade_type and dyed if present).
     */
    private boolean matchesExactNBT(ItemStack stack1, ItemStack stack2) {
        if (stack1.m_41720_() != stack2.m_41720_())
            return false;

        // If both have no NBT, that's a match.
        if (!stack1.m_41782_() && !stack2.m_41782_())
            return true;

        // If one has NBT and other doesn't → no match.
        if (!stack1.m_41782_() || !stack2.m_41782_())
            return false;

        // Only pkg_texture_variant, ArmorColor, pkg_upgrade_type and dyed are compared. Any other tag
        // contents are ignored.
        CompoundTag tag1 = stack1.m_41783_();
        CompoundTag tag2 = stack2.m_41783_();

        // pkg_texture_variant must both exist or both absent, and if present must be equal.
        if (tag1.m_128441_("pkg_texture_variant") != tag2.m_128441_("pkg_texture_variant"))
            return false;
        if (tag1.m_128441_("pkg_texture_variant")) {
            if (!tag1.m_128461_("pkg_texture_variant").equals(tag2.m_128461_("pkg_texture_variant")))
                return false;
        }

        // ArmorColor
        if (tag1.m_128441_("ArmorColor") != tag2.m_128441_("ArmorColor"))
            return false;
        if (tag1.m_128441_("ArmorColor")) {
            if (tag1.m_128451_("ArmorColor") != tag2.m_128451_("ArmorColor"))
                return false;
        }

        // UpgradeType
        if (tag1.m_128441_("pkg_upgrade_type") != tag2.m_128441_("pkg_upgrade_type"))
            return false;
        if (tag1.m_128441_("pkg_upgrade_type")) {
            if (!tag1.m_128461_("pkg_upgrade_type").equals(tag2.m_128461_("pkg_upgrade_type")))
                return false;
        }

        // dyed
        if (tag1.m_128441_("dyed") != tag2.m_128441_("dyed"))
            return false;
        if (tag1.m_128441_("dyed")) {
            if (tag1.m_128451_("dyed") != tag2.m_128451_("dyed"))
                return false;
        }

        return true;
    }

    /**
     * Both of these return exactly what findExactIndex returns.
     */
    public int findCycleIndex(ItemStack focusedStack) {
        return findExactIndex(focusedStack);
    }

    public int findConsensusIndex(ItemStack focusedStack) {
        return findExactIndex(focusedStack);
    }

    // Builds one dyed and upgraded output for the given armor slot
    private ItemStack createOutput(int armorIndex, DyeColor color, Item heart) {
        ItemStack base = requiredItems.get(armorIndex);
        ItemStack output = base.m_41777_();
        ArmorUpgradeUtil.setTextureVariant(output, color.m_41065_());
        // Every output gets dyed = 1 and an ArmorColor. matchesExactNBT compares both keys, so a
        // focused stack must carry the same values to match.
        output.m_41784_().m_128405_("dyed", 1);
        output.m_41784_().m_128405_("ArmorColor", color.m_41070_());
        UpgradeType type = getUpgradeTypeFromHeart(heart);
        // Every entry of ALL_HEARTS maps to a non-null type, so this check never skips for the
        // outputs built in the constructor.
        if (type != null) {
            ArmorUpgradeUtil.setType(output, type);
        }
        return output;
    }

    /**
     * The mapping must stay one-to-one, because findExactIndex reverses it to recover the heart
     * index. Any other item yields null.
     */
    public static UpgradeType getUpgradeTypeFromHeart(Item heart) {
        if (heart == FentaRioModItems.FIRE_WORM_QUEEN_HEART.get())
            return UpgradeType.EMBERBREAK;
        if (heart == FentaRioModItems.SCREAMING_DEATH_SPIKE.get())
            return UpgradeType.SPIKE_BURST;
        if (heart == FentaRioModItems.SKRILL_HEART.get())
            return UpgradeType.STATIC_DISCHARGE;
        if (heart == FentaRioModItems.SNOW_WRAITH_HEART.get())
            return UpgradeType.FROST_NOVA;
        if (heart == FentaRioModItems.THUNDERDRUM_HEART.get())
            return UpgradeType.SONIC_BOOM;
        if (heart == FentaRioModItems.SINGETAIL_HEART.get())
            return UpgradeType.CIRCULAR_BOMBARDMENT;
        if (heart == FentaRioModItems.MONSTER_NIGHTMARE_HEART.get())
            return UpgradeType.BURNING_AURA;
        return null;
    }
}
