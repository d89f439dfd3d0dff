// Stand-in for the host (shell; to be filled from the mod's calls).
package mezz.jei.api.gui.drawable;

public interface IDrawable {
}
