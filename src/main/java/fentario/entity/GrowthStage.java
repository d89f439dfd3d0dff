/*
 * Defines the creature's fixed growth stages. Each stage carries an id, a duration in ticks, a
 * hitbox width and height, an XP reward and a lowercase name. Callers read these through the
 * getters. Shadow radius and the three sounds are picked by switching on the constant, while the
 * loot table path is built from the name.
 */
package fentario.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public enum GrowthStage {
    /**
     * Arguments are id, duration, width, height, XP reward and name. The ids run 0 to 3 in
     * declaration order, so each id equals the constant's ordinal.
     */
    EGG(0, 6000, 0.4f, 0.5f, 0, "egg"),         // 5 minutes (Minecraft time)
    BABY(1, 12000, 0.6f, 0.8f, 5, "baby"),      // 10 minutes
    JUVENILE(2, 18000, 1.0f, 1.4f, 15, "juvenile"), // 15 minutes
    /**
     * The enum holds no link from a stage to the next one, so stage order exists only as
     * declaration order and id. ADULT's duration of 0 is the one stage with no countdown value.
     */
    ADULT(3, 0, 1.8f, 2.2f, 60, "adult");       // Final stage

    private final int id;
    private final int duration; // Duration in ticks
    private final float width;
    private final float height;
    private final int xpReward;
    private final String name;

    GrowthStage(int id, int duration, float width, float height, int xpReward, String name) {
        this.id = id;
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.xpReward = xpReward;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getDuration() {
        return duration;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getXpReward() {
        return xpReward;
    }

    public String getName() {
        return name;
    }

    /**
     * A switch expression with no default must cover every constant, so adding a stage without a
     * case here stops the code from compiling.
     */
    public float getShadowRadius() {
        return switch (this) {
            case EGG -> 0.2f;
            case BABY -> 0.5f;
            case JUVENILE -> 0.8f;
            case ADULT -> 1.5f;
        };
    }

    public ResourceLocation getLootTable() {
        // Built from name, so ADULT gives "rise_of_the_pkg_islands:entities/snow_wraith_adult";
        // renaming a stage changes its loot table path.
        return new ResourceLocation("rise_of_the_pkg_islands", "entities/snow_wraith_" + name);
    }

    /**
     * Callers must handle the null from EGG. JUVENILE and ADULT share one event.
     */
    public SoundEvent getAmbientSound() {
        return switch (this) {
            case EGG -> null; // Eggs are silent
            case BABY -> SoundEvents.f_11944_;
            case JUVENILE -> SoundEvents.f_12227_;
            case ADULT -> SoundEvents.f_12227_;
        };
    }

    /**
     * EGG uses the same event for hurt and death, and JUVENILE and ADULT share theirs.
     */
    public SoundEvent getHurtSound() {
        return switch (this) {
            case EGG -> SoundEvents.f_12442_;
            case BABY -> SoundEvents.f_11948_;
            case JUVENILE -> SoundEvents.f_12231_;
            case ADULT -> SoundEvents.f_12231_;
        };
    }

    public SoundEvent getDeathSound() {
        return switch (this) {
            case EGG -> SoundEvents.f_12442_;
            case BABY -> SoundEvents.f_11946_;
            case JUVENILE -> SoundEvents.f_12229_;
            case ADULT -> SoundEvents.f_12229_;
        };
    }
}
