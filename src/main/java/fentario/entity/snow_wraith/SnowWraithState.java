package fentario.entity.snow_wraith;

/**
 * States of the snow wraith, grouped as ground, hunting, sleep, flight, transitions and combat.
 * Constant order fixes ordinal values, so reorder only where nothing stores or sends states by
 * ordinal.
 */
public enum SnowWraithState {

    // --- Ground States ---
    GROUNDED_IDLE,
    GROUNDED_WALK,
    ALERT,                  // Nearby sounds - looking around
    TERRITORIAL_WARNING,    // Player nearby but not aggro - puffing out
    STALK,                  // Sneaking toward target

    // --- Hunting ---
    HUNT,                   // Following a player
    EAT,                    // Eating dropped items or player food

    // --- Sleeping ---
    SLEEP,                  // Resting

    // --- Flying States ---
    FLYING_HOVER,           // Hovering while searching for target

    FLYING_GLIDE,           // Standard hunting flight
    FLYING_FAST,            // Rushing toward the player

    // --- Flight Transitions ---
    TAKEOFF,                // Launching into the air
    LANDING,                // Swooping back down

    // --- Combat ---
    DIVE_ATTACK,            // Swoop downward
    COMBAT_STRAFE,          // Hovering and strafing player
    COMBAT_FLANK,           // Circling player
    ICE_BREATH,             // Frost breath attack
    GRABBING,               // Picking up a live player
    RETREAT,                // Flying away with player
    ENRAGED                 // Berserk mode
}
