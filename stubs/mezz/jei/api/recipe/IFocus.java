// Stand-in for the host (shell; to be filled from the mod's calls).
package mezz.jei.api.recipe;

public interface IFocus {
}
