// Stand-in for Minecraft 1.20.1's Font: text rendering is not rebuilt, so it holds nothing.
package net.minecraft.client.gui;

public class Font {
}
