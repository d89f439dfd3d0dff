// Stand-in for GeckoLib 3 (library, not served here): written from the mod's calls.
package software.bernie.geckolib3.core;

public enum PlayState {
    CONTINUE, STOP
}
