// Stand-in for JEI 15's IDrawable (a class here, an interface in JEI): rendering is not rebuilt, so drawing is a no-op.
package mezz.jei.api.gui.drawable;

import net.minecraft.client.gui.GuiGraphics;

public class IDrawable {

    public void draw(GuiGraphics gui, int x, int y) {
    }
}
