// Stand-in for Minecraft 1.20.1's MutableComponent: a literal text, or a translation key with its arguments, and a colour.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {

    private final String text;
    private final Object[] args;
    private ChatFormatting style;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    /** withStyle */
    public MutableComponent m_130940_(ChatFormatting format) {
        // Keeps only the last format; Minecraft merges them.
        this.style = format;
        return this;
    }

    @Override
    public String getString() {
        return args.length == 0 ? text : text + Arrays.toString(args);
    }

    @Override
    public String toString() {
        return style == null ? getString() : style + ":" + getString();
    }
}
