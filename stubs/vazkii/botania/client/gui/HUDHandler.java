// Stand-in for Botania's HUDHandler: rendering is not rebuilt, so drawing the mana bar is a no-op.
package vazkii.botania.client.gui;

import net.minecraft.client.gui.GuiGraphics;

public final class HUDHandler {

    private HUDHandler() {
    }

    public static void renderManaBar(GuiGraphics gui, int x, int y, int color, float alpha, int mana, int maxMana) {
    }
}
