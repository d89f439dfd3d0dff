package fentario.entity.snow_wraith.goal;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks which target each Snow Wraith has claimed for a grab, so that only
 * one wraith goes for a given target. First claimant wins until it releases.
 */
public final class SnowWraithGrabClaims {

    /**
     * Keyed by target, so each target has at most one claimant while one wraith may hold several
     * targets. ConcurrentHashMap rejects null keys and values, so null ids throw.
     */
    private static final Map<UUID, UUID> CLAIMS = new ConcurrentHashMap<>();

    private SnowWraithGrabClaims() {}

    /** Attempts to claim target for wraith. Returns true if the claim was acquired. */
    public static boolean tryClaim(UUID targetId, UUID wraithId) {
        // putIfAbsent is atomic, so of two racing callers only one sees null and wins. A repeat
        // claim by the current holder also returns false.
        return CLAIMS.putIfAbsent(targetId, wraithId) == null;
    }

    /** Releases a claim only if it is held by the given wraith. */
    public static void release(UUID targetId, UUID wraithId) {
        // The two-argument remove only removes while the stored value equals wraithId, so a wraith
        // cannot drop another wraith's claim.
        CLAIMS.remove(targetId, wraithId);
    }

    /** Releases all claims held by a wraith. */
    public static void releaseAllByClaimant(UUID wraithId) {
        CLAIMS.values().removeIf(id -> id.equals(wraithId));
    }

    /** True if any wraith has claimed this target. */
    public static boolean isClaimed(UUID targetId) {
        return CLAIMS.containsKey(targetId);
    }

    /** True if the target is claimed by someone other than asker. */
    public static boolean isClaimedByOther(UUID targetId, UUID asker) {
        UUID holder = CLAIMS.get(targetId);
        return holder != null && !holder.equals(asker);
    }

    /**
     * Returns null when the target is unclaimed.
     */
    public static UUID getClaimant(UUID targetId) {
        return CLAIMS.get(targetId);
    }
}
