// Stand-in for Minecraft's GuiComponent: records what would be drawn, with the current texture and colour.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public abstract class GuiComponent {
    /** One drawing: a textured rectangle (text null) or a line of text (texture null). */
    public record Drawn(ResourceLocation texture, float[] color, int x, int y, float u, float v, int width, int height,
                        String text, int textColor) {
        @Override
        public String toString() {
            return texture == null ? String.format("text \"%s\" colour %06X at %d,%d", text, textColor, x, y)
                    : String.format("%s uv %.0f,%.0f %dx%d at %d,%d colour %s", texture, u, v, width, height, x, y, Arrays.toString(color));
        }
    }

    public static final List<Drawn> DRAWN = new ArrayList<>();

    public static void m_93133_(PoseStack poseStack, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        DRAWN.add(new Drawn(RenderSystem.texture, RenderSystem.color, x, y, u, v, width, height, null, 0));
    }

    public static void m_93208_(PoseStack poseStack, Font font, String text, int x, int y, int color) {
        DRAWN.add(new Drawn(null, RenderSystem.color, x, y, 0, 0, 0, 0, text, color));
    }
}
