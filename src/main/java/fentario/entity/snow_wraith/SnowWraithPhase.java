package fentario.entity.snow_wraith;

/**
 * Snow Wraith phases, each with its own ice breath chance.
 */
public enum SnowWraithPhase {
    /**
     * Ice breath chance rises with each phase: 0.1, then 0.3, then 0.6.
     */
    SILENT_HUNTER(0.1f),
    TACTICAL_PREDATOR(0.3f),
    FROZEN_FURY(0.6f);

    private final float iceBreathChance;

    SnowWraithPhase(float iceBreathChance) {
        this.iceBreathChance = iceBreathChance;
    }

    public float getIceBreathChance() {
        return iceBreathChance;
    }
}
