// Stand-in for the host (shell; to be filled from the mod's calls).
package software.bernie.geckolib3.core.builder;

public class AnimationBuilder {
}
