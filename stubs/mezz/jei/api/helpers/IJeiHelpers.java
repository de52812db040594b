// Stand-in for JEI 15's IJeiHelpers (a class here, an interface in JEI): only the members this mod calls.
package mezz.jei.api.helpers;

public class IJeiHelpers {

    private final IGuiHelper guiHelper = new IGuiHelper();

    public IGuiHelper getGuiHelper() {
        return guiHelper;
    }
}
