// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Matches a stack by item (NBT ignored), or by item tag membership; the empty ingredient matches only the empty stack.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.Registry;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of(), List.of());

    private final List<ItemStack> stacks;
    private final List<TagKey<Item>> tags;

    private Ingredient(List<ItemStack> stacks, List<TagKey<Item>> tags) {
        this.stacks = stacks;
        this.tags = tags;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        List<ItemStack> list = new ArrayList<>();
        for (ItemLike i : items) list.add(new ItemStack(i));
        return m_43927_(list.toArray(new ItemStack[0]));
    }

    public static Ingredient m_43927_(ItemStack... stacks) {
        List<ItemStack> list = new ArrayList<>();
        for (ItemStack s : stacks) if (!s.m_41619_()) list.add(s);
        return list.isEmpty() ? f_43901_ : new Ingredient(list, List.of());
    }

    /** {"item": id} or {"tag": id}, or an array of those. */
    public static Ingredient m_43917_(JsonElement json) {
        List<ItemStack> stacks = new ArrayList<>();
        List<TagKey<Item>> tags = new ArrayList<>();
        JsonArray array;
        // An empty JSON array yields the empty ingredient here; the game rejects an empty item
        // array with a parse error.
        if (json.isJsonArray()) array = json.getAsJsonArray();
        else {
            array = new JsonArray();
            array.add(json);
        }
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            // An entry with both "item" and "tag" is read as an item here, while the game throws
            // because an entry may be only one of them.
            if (o.has("item")) {
                ResourceLocation id = new ResourceLocation(GsonHelper.m_13906_(o, "item"));
                Item item = Registry.<Item>named("item").m_7745_(id);
                if (item == null) throw new JsonParseException("Unknown item '" + id + "'");
                stacks.add(new ItemStack(item));
            } else if (o.has("tag")) {
                tags.add(TagKey.of("item", new ResourceLocation(GsonHelper.m_13906_(o, "tag"))));
            } else {
                throw new JsonParseException("An ingredient entry needs either a tag or an item");
            }
        }
        return stacks.isEmpty() && tags.isEmpty() ? f_43901_ : new Ingredient(stacks, tags);
    }

    /** Network form: the matching stacks (tags resolved to their members). */
    public void m_43923_(FriendlyByteBuf buf) {
        List<ItemStack> all = new ArrayList<>(stacks);
        for (TagKey<Item> t : tags) for (Item i : t.members()) all.add(new ItemStack(i));
        buf.m_130130_(all.size());
        for (ItemStack s : all) buf.m_130055_(s);
    }

    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        int n = buf.m_130242_();
        ItemStack[] stacks = new ItemStack[n];
        for (int i = 0; i < n; i++) stacks[i] = buf.m_130267_();
        return m_43927_(stacks);
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (stacks.isEmpty() && tags.isEmpty()) return stack.m_41619_();
        for (ItemStack s : stacks) if (s.m_41720_() == stack.m_41720_()) return true;
        for (TagKey<Item> t : tags) if (t.contains(stack.m_41720_())) return true;
        return false;
    }
}
