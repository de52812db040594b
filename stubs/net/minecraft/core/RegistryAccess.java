// Stand-in for Minecraft 1.20.1's RegistryAccess: only the members this mod calls. The stand-in registries are static, so it holds nothing.
package net.minecraft.core;

public interface RegistryAccess {

    RegistryAccess EMPTY = new RegistryAccess() {
    };
}
