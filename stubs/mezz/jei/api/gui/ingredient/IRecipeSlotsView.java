// Stand-in for JEI 15's IRecipeSlotsView (a class here, an interface in JEI): this mod reads none of its members.
package mezz.jei.api.gui.ingredient;

public class IRecipeSlotsView {
}
