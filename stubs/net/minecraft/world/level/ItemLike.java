// Stand-in for Minecraft 1.20.1's ItemLike: only the members this mod's stand-ins call.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {

    /** The item form, or null for a block that has none. */
    Item asItem();
}
