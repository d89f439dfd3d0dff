// Stand-in for playerAnimator (library, not served here): written from the mod's calls.
package dev.kosmx.playerAnim.api.layered;

/** Something that can play on a player; the animator ticks it once per game tick. */
public interface IAnimation {
    boolean isActive();

    void tick();
}
