// Stand-in for playerAnimator (library, not served here): written from the mod's calls.
package dev.kosmx.playerAnim.core.data;

/** A keyframe animation loaded from an animation file (the files are art: only the length is kept). */
public class KeyframeAnimation {
    private final int length;

    public KeyframeAnimation(int length) {
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
