// Stand-in for Minecraft 1.20.1's SoundEvent: sound is not rebuilt, so it only carries its id.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation location) {
}
