package fentario.entity.snow_wraith;

/**
 * Ground behavior states for the Snow Wraith.
 */
public enum SnowWraithGroundState {
    /**
     * IDLE is declared first, so its ordinal is zero.
     */
    IDLE,
    ALERT,
    TERRITORIAL_WARNING,
    STALK,
    HUNT,
    ATTACK,
    EAT,
    ENRAGED,
    SLEEP,
    FLEE
}
