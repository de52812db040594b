// Stand-in for Botania's BotaniaSounds: only the members this mod calls.
package vazkii.botania.common.handler;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class BotaniaSounds {

    public static final SoundEvent terrasteelCraft = new SoundEvent(new ResourceLocation("botania", "terrasteel_craft"));

    private BotaniaSounds() {
    }
}
