// Stand-in for Minecraft 1.20.1's Container: this mod calls none of its members.
package net.minecraft.world;

public interface Container {
}
