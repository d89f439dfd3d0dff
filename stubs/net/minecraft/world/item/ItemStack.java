// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A stack: item, count and NBT tag (damage is kept in the tag as "Damage", like the real game).
package net.minecraft.world.item;

import java.util.function.Consumer;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** Reads a stack saved by m_41739_ ("id", "Count", "tag"); an unknown id gives the empty stack. */
    public static ItemStack m_41712_(CompoundTag nbt) {
        Item item = Registry.<Item>named("item").m_7745_(new ResourceLocation(nbt.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, nbt.m_128445_("Count"));
        if (nbt.m_128425_("tag", 10)) stack.tag = nbt.m_128469_("tag").m_6426_();
        return stack;
    }

    public CompoundTag m_41739_(CompoundTag nbt) {
        ResourceLocation id = item == null ? null : Registry.<Item>named("item").m_7981_(item);
        nbt.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        nbt.m_128344_("Count", (byte) count);
        if (tag != null) nbt.m_128365_("tag", tag.m_6426_());
        return nbt;
    }

    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.AIR || count <= 0; }

    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }

    public boolean m_150930_(Item other) { return m_41720_() == other; }


    public int m_41613_() { return m_41619_() ? 0 : count; }

    public void m_41764_(int count) { this.count = count; }

    public void m_41769_(int n) { m_41764_(count + n); }

    public void m_41774_(int n) { m_41764_(count - n); }

    public ItemStack m_41620_(int n) {
        int taken = Math.min(n, count);
        ItemStack out = m_41777_();
        out.m_41764_(taken);
        m_41774_(taken);
        return out;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public int m_41741_() { return m_41720_().maxStackSize; }

    // --- tag ---
    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.m_128456_(); }

    public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41751_(CompoundTag tag) { this.tag = tag; }

    public CompoundTag m_41737_(String key) {
        return tag != null && tag.m_128425_(key, 10) ? tag.m_128469_(key) : null;
    }

    public CompoundTag m_41698_(String key) {
        if (m_41784_().m_128425_(key, 10)) return tag.m_128469_(key);
        CompoundTag sub = new CompoundTag();
        tag.m_128365_(key, sub);
        return sub;
    }

    public void m_41700_(String key, Tag value) { m_41784_().m_128365_(key, value); }

    // --- damage ---
    public boolean m_41763_() {
        return !m_41619_() && m_41720_().maxDamage > 0 && (tag == null || !tag.m_128471_("Unbreakable"));
    }

    public boolean m_41768_() { return m_41763_() && m_41773_() > 0; }

    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }

    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }

    public int m_41776_() { return m_41720_().maxDamage; }

    /** Adds damage; when the stack breaks it shrinks by one and onBroken runs. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Damage is added here on the client and for players in creative mode too, always by the
        // full amount; the game skips both cases and lets Unbreaking cancel some of the points.
        if (!m_41763_() || amount <= 0) return;
        int damage = m_41773_() + amount;
        m_41721_(damage);
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    // --- names ---
    public boolean m_41788_() {
        CompoundTag display = m_41737_("display");
        return display != null && display.m_128425_("Name", 8);
    }

    public Component m_41786_() {
        // The saved name is shown as plain literal text, whereas the game parses the stored string
        // as a JSON text component.
        if (m_41788_()) return new TextComponent(m_41737_("display").m_128461_("Name"));
        return new TranslatableComponent(m_41720_().m_5671_(this));
    }

    public Component m_41611_() {
        // This only adds brackets; the game also italicises a custom name, colours the text by
        // rarity and attaches an item hover tooltip.
        return new TextComponent("[").m_7220_(m_41786_()).m_130946_("]");
    }

    // --- comparisons ---
    /** matches: same item, count and tag */
    public static boolean m_41728_(ItemStack a, ItemStack b) {
        if (a.m_41619_() && b.m_41619_()) return true;
        if (a.m_41619_() || b.m_41619_()) return false;
        return a.m_41613_() == b.m_41613_() && m_150942_(a, b);
    }

    /** isSameItemSameTags */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        // An empty tag counts the same as no tag here, while the game's tag comparison treats a
        // missing tag and an empty one as different.
        CompoundTag ta = a.tag != null && !a.tag.m_128456_() ? a.tag : null;
        CompoundTag tb = b.tag != null && !b.tag.m_128456_() ? b.tag : null;
        return a.m_41720_() == b.m_41720_() && (ta == null ? tb == null : ta.equals(tb));
    }

    @Override
    public String toString() {
        ResourceLocation id = Registry.<Item>named("item").m_7981_(m_41720_());
        return m_41613_() + " " + (id == null ? m_41720_() : id) + (tag != null ? " " + tag : "");
    }
}
