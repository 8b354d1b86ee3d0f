// Stand-in for Minecraft's ShaderInstance: nothing is rendered, so it holds nothing.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
