// Stand-in for Minecraft 1.20.1's ResourceKey: only the members this mod and its stand-ins call.
package net.minecraft.resources;

public final class ResourceKey<T> {

    private final ResourceLocation location;

    private ResourceKey(ResourceLocation location) {
        this.location = location;
    }

    public static <T> ResourceKey<T> createRegistryKey(ResourceLocation location) {
        return new ResourceKey<>(location);
    }

    public ResourceLocation location() {
        return location;
    }
}
