/*
 * Names ten combat states, from NONE to ENRAGED_RUSH.
 */
package fentario.entity.snow_wraith;

public enum SnowWraithCombatState {
    NONE,
    OBSERVING,
    APPROACHING,
    DIVE_ATTACK,
    FLANKING,
    STRAFING,
    ICE_BREATH,
    GRAB,
    RETREAT,
    ENRAGED_RUSH
}
