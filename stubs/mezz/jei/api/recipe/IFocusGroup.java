// Stand-in for JEI 15's IFocusGroup (a class here, an interface in JEI): this mod reads none of its members.
package mezz.jei.api.recipe;

public class IFocusGroup {
}
