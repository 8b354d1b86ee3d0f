// Stand-in for Minecraft's RenderSystem: draws nothing, keeps the texture and colour that GuiComponent records.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static ResourceLocation texture;
    public static float[] color = {1, 1, 1, 1};

    /** The stand-in has no shaders: what is drawn is recorded, not rendered. */
    public static void m_157427_(Supplier<ShaderInstance> shader) {
    }

    public static void m_157429_(float red, float green, float blue, float alpha) {
        color = new float[]{red, green, blue, alpha};
    }

    public static void m_157456_(int unit, ResourceLocation location) {
        texture = location;
    }
}
