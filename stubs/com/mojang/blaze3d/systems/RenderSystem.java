// Stand-in for Mojang's RenderSystem: only the members this mod calls. Rendering is not rebuilt, so both are no-ops.
package com.mojang.blaze3d.systems;

public final class RenderSystem {

    private RenderSystem() {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }
}
