// Stand-in for GeckoLib 3 (library, not served here): written from the mod's calls.
package software.bernie.geckolib3;

public class GeckoLib {
    public static boolean initialized;

    public static void initialize() {
        initialized = true;
    }
}
