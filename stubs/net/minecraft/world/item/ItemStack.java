// Stand-in for Minecraft 1.20.1's ItemStack: only the members this mod and its stand-ins call.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    /** copy */
    public ItemStack m_41777_() {
        return m_41619_() ? EMPTY : new ItemStack(item, count);
    }

    /** isEmpty: no item (air, or a block with no item form) or a count of 0 or less. */
    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    /** getCount */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    /** shrink */
    public void m_41774_(int amount) {
        count -= amount;
    }

    /** getItem */
    public Item m_41720_() {
        return item;
    }

    @Override
    public String toString() {
        return m_41613_() + " " + (item == null ? "air" : BuiltInRegistries.f_257033_.m_7981_(item));
    }
}
