// Stand-in for JEI's runtime (library, not served here): keeps what the mod's plugins register so a run can read it.
package mezz.jei.library;

import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;

public class JeiHelpers implements IJeiHelpers {
    private final IGuiHelper guiHelper = new GuiHelper();

    @Override
    public IGuiHelper getGuiHelper() {
        return guiHelper;
    }
}
