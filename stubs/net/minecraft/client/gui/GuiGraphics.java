// Stand-in for Minecraft 1.20.1's GuiGraphics: records what was drawn (fills, strings, items) so that a host can check it.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {

    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }

    public record Text(String text, int x, int y, int color) {
    }

    public final List<Fill> fills = new ArrayList<>();
    public final List<Text> strings = new ArrayList<>();
    public final List<ItemStack> items = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    /** pose */
    public PoseStack m_280168_() {
        return pose;
    }

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        // The corners are recorded as passed; Minecraft reorders them before filling.
        fills.add(new Fill(x1, y1, x2, y2, color));
    }

    /** drawString */
    public void m_280430_(Font font, Component text, int x, int y, int color) {
        strings.add(new Text(text.getString(), x, y, color));
    }

    /** renderItem */
    public void m_280480_(ItemStack stack, int x, int y) {
        items.add(stack);
    }
}
