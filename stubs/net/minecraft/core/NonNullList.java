// Stand-in for Minecraft 1.20.1's NonNullList: only the members this mod calls.
package net.minecraft.core;

import java.util.ArrayList;

/**
 * Accepts nulls, unlike Minecraft's list.
 */
public class NonNullList<E> extends ArrayList<E> {

    /** create: an empty mutable list. */
    public static <E> NonNullList<E> m_122779_() {
        return new NonNullList<>();
    }
}
