// Stand-in for Forge's ForgeGui: the overlays here draw through GuiComponent alone, so it holds nothing.
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {
}
