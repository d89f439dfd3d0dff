/*
 * Describes weapon tiers whose stats come from a fixed table of ranks: each Rank constant holds
 * uses, speed, attack bonus, level and enchantment value. An HTTYDTier pairs one Rank with a
 * repair-ingredient supplier, and each Tier getter simply returns the matching Rank field or asks
 * the supplier.
 */
package fentario.item.tier;

import java.util.function.Supplier;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class HTTYDTier implements Tier {

    // Tüm silah statları bu seviyede toplanmış biçimde yaşıyor.
    public enum Rank {
        // Viking
        VIKING(125, 2.0F, 7.6F, 1, 2),

        // Viking Warrior
        WARRIOR(1250, 1.4F, 5.0F, 2, 7), 
        
        // Viking Warrior Knife
        KNIFE(1250, 1.0F, 1.5F, 2, 12),

        // Astrid's Axe
        ASTRID_AXE(2250, 5.0F, 8.0F, 2, 15),
        
        // Krogan
        KROGAN(2500, 8.0F, 9.0F, 2, 15),

        // Master
        MASTER(2250, 1.6F, 7.0F, 3, 7),
        
        // Chieftain
        CHIEFTAIN(3000, 1.6F, 10.0F, 3, 12),

        // Ryker
        RYKER(1250, 1.6F, 10.0F, 2, 5),
        
        // Mala
        MALA(3050, 1.9F, 10.0F, 3, 7),
        
        // Storm
        STORM(750, 1.8F, 6.0F, 3, 7),
        
        // Stoick's Axe
        STOICK_AXE(2500, 4.0F, 15.0F, 3, 10),
        
        // Journal
        JOURNAL(1250, 1.4F, 5.0F, 3, 7),
        
        // Viggo
        VIGGO(1000, 1.6F, 7.0F, 3, 15),
        
        // Berserker
        BERSERKER(2000, 4.5F, 8.5F, 5, 8),

        // Dragon Hunter
        DRAGON_HUNTER(3500, 6.0F, 5.0F, 4, 3),
        
        // Dragon Blade
        DRAGON_BLADE(2500, 1.6F, 8.0F, 4, 5),
        
        // Fire Sword
        FIRE_SWORD(2250, 1.5F, 6.0F, 4, 14),
        
        // Inferno
        INFERNO(4000, 1.6F, 10.0F, 4, 14),

        // Mitolojik silahlar
        MITOLOJIK_MACE(450, 3.0F, 7.0F, 5, 3),
        /**
         * Mythic ranks have the lowest durability in the table (250 to 450) but share level 5 with
         * BERSERKER.
         */
        MITOLOJIK_STAFF(250, 4.0F, 8.0F, 5, 8),
        MITOLOJIK_AXE(250, 4.5F, 6.0F, 5, 1);

        /**
         * All fields are final and set once per constant, so every tier built from the same Rank
         * reports identical stats.
         */
        public final int uses;
        public final float speed;
        public final float attackDamageBonus;
        public final int level;
        public final int enchantmentValue;

        /**
         * Arguments are taken in declaration order, so a constant such as WARRIOR(1250, 1.4F,
         * 5.0F, 2, 7) means uses 1250, speed 1.4, bonus 5.0, level 2, enchantment value 7.
         */
        Rank(int uses, float speed, float attackDamageBonus, int level, int enchantmentValue) {
            this.uses = uses;
            this.speed = speed;
            this.attackDamageBonus = attackDamageBonus;
            this.level = level;
            this.enchantmentValue = enchantmentValue;
        }
    }

    /**
     * Tiers are immutable after construction, so one instance can be shared by several items.
     */
    private final Rank rank;
    /**
     * Held as a supplier rather than an Ingredient, so the ingredient is only built when m_6282_
     * is called, not when the tier is created.
     */
    private final Supplier<Ingredient> repairIngredientSupplier;

    public HTTYDTier(Rank rank) {
        // Without an explicit supplier the tier always reports Ingredient.f_43901_ for repairs.
        this(rank, () -> Ingredient.f_43901_); // Varsayılan: yamalanamaz.
    }

    public HTTYDTier(Rank rank, Supplier<Ingredient> repairIngredientSupplier) {
        this.rank = rank;
        this.repairIngredientSupplier = repairIngredientSupplier;
    }

    public int m_6609_() {
        return rank.uses;
    }

    public float m_6624_() {
        return rank.speed;
    }

    public float m_6631_() {
        return rank.attackDamageBonus;
    }

    @Override
    public int m_6604_() {
        return rank.level;
    }

    public int m_6601_() {
        return rank.enchantmentValue;
    }

    /**
     * Calls the supplier on every request, so a supplier that creates a new Ingredient does so on
     * each call.
     */
    public Ingredient m_6282_() {
        return repairIngredientSupplier.get();
    }
}
