/*
 * Draws the client HUD for the revive mini-game from values the client caps classes hold: a
 * shaking bar with a movable slider, nine result indicators and a key prompt (HUD_REVIVE), a top
 * countdown bar (HUD_TIMER), and a full-screen yellow or red tint (HUD_VIGNETTE). All three
 * lambdas read the same static client values on each frame and keep no state of their own. The
 * nested subscriber registers them when the client's mod bus fires RegisterGuiOverlaysEvent. The
 * revive bar needs ClientSelfReviveData to be true and the timer needs it false, so for a stage
 * above 0 they never draw together.
 */
package org.ft.numarevive.client.hud;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Objects;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.ft.numarevive.client.caps.ClientCooldownData;
import org.ft.numarevive.client.caps.ClientDeathStageData;
import org.ft.numarevive.client.caps.ClientSelfReviveData;
import org.ft.numarevive.client.caps.ClientTableData;
import org.ft.numarevive.client.caps.ClientTimeData;
import org.ft.numarevive.client.caps.ClientTriggerData;
import org.ft.numarevive.effects.ModEffects;
import org.ft.numarevive.util.KeyBinding;

public class HudOverlay {

    private static final ResourceLocation TEXTURE_REVIVE =
            new ResourceLocation("numarevive", "textures/hud/second_chance_vanillish.png");
    private static final ResourceLocation TEXTURE_TIMER =
            new ResourceLocation("numarevive", "textures/hud/timer.png");
    private static final ResourceLocation TEXTURE_VIGNETTE_YELLOW =
            new ResourceLocation("numarevive", "textures/hud/vignette_yellow.png");
    private static final ResourceLocation TEXTURE_VIGNETTE_RED =
            new ResourceLocation("numarevive", "textures/hud/vignette_red.png");

    /**
     * Bar is centered at width/2 and at half the screen height; offsetX/offsetY only move it when
     * the cooldown shakes it.
     */
    public static final IGuiOverlay HUD_REVIVE = ((gui, poseStack, partialTick, width, height) -> {
        int x = width / 2;
        int y = height;
        int offsetX = 0;
        int offsetY = 0;
        Random random = new Random();
        assert Minecraft.m_91087_().f_91074_ != null;
        // Every clause ORs in stage == -1, so stage -1 always draws the bar; otherwise it needs
        // the m_5833_ and m_7500_ checks false, stage > 0, no SECOND_WIND effect, and self-revive
        // enabled.
        if ((!Minecraft.m_91087_().f_91074_.m_5833_() && !Minecraft.m_91087_().f_91074_.m_7500_()
                || ClientDeathStageData.getValue() == -1) &&
                (ClientDeathStageData.getValue() > 0 && !Minecraft.m_91087_().f_91074_.m_21023_(ModEffects.SECOND_WIND.get())
                || ClientDeathStageData.getValue() == -1) &&
                (ClientSelfReviveData.getValue() && ClientDeathStageData.getValue() > 0
                || ClientDeathStageData.getValue() == -1)) {

            // A cooldown below -5 jitters the bar vertically and one above 5 jitters it
            // horizontally; nextInt(-2, 2) picks from -2 to 1.
            if (ClientCooldownData.getValue() < -5) {
                offsetY = random.nextInt(-2, 2);
            } else if (ClientCooldownData.getValue() > 5) {
                offsetX = random.nextInt(-2, 2);
            }

            RenderSystem.m_157427_(GameRenderer::m_172817_);
            RenderSystem.m_157429_(1, 1, 1, 1);
            // All sprites below come from one 240x202 atlas, so each texture size argument is 240,
            // 202.
            RenderSystem.m_157456_(0, TEXTURE_REVIVE);

            // Cooldown
            GuiComponent.m_93133_(poseStack, x - 24 + offsetX, y / 2 - 2 + offsetY, 32, 195, 48, 3, 240, 202);
            // Background
            GuiComponent.m_93133_(poseStack, x - 120 + offsetX, y / 2 - 7 + offsetY, 0, 0, 240, 13, 240, 202);
            // Fill
            int time = (int) (((600 - ClientTimeData.getValue()) / 30f / 20 * 13) + 2);
            if (time <= 2) {
                time = 0;
            } else if (time >= 15) {
                time = 14;
            }
            GuiComponent.m_93133_(poseStack, x - 120 + offsetX, y / 2 - 7 + offsetY, 0, 13 * time, 240, 13, 240, 202);

            // A positive cooldown draws the second cooldown strip (u=81) and overlays row 1. A
            // negative one overlays row 2. In both cases the current fill row is drawn again
            // first.
            if (ClientCooldownData.getValue() > 0) {
                // Cooldown
                GuiComponent.m_93133_(poseStack, x - 24 + offsetX, y / 2 - 2 + offsetY, 81, 195, 48, 3, 240, 202);
                GuiComponent.m_93133_(poseStack, x - 120 + offsetX, y / 2 - 7 + offsetY, 0, 13 * time, 240, 13, 240, 202);
                // Confirmed
                GuiComponent.m_93133_(poseStack, x - 120 + offsetX, y / 2 - 7 + offsetY, 0, 13, 240, 13, 240, 202);
            } else if (ClientCooldownData.getValue() < 0) {
                GuiComponent.m_93133_(poseStack, x - 120 + offsetX, y / 2 - 7 + offsetY, 0, 13 * time, 240, 13, 240, 202);
                // Cancelled
                GuiComponent.m_93133_(poseStack, x - 120 + offsetX, y / 2 - 7 + offsetY, 0, 13 * 2, 240, 13, 240, 202);
            }

            // Movable slider
            GuiComponent.m_93133_(poseStack, x - 91 + offsetX + ClientTriggerData.getValue(), y / 2 - 2 + offsetY, 24, 195, 3, 3, 240, 202);

            // Indicators
            for (int i = 0; i < 9; i++) {
                if (ClientTableData.getValue()[i] == 1) {
                    GuiComponent.m_93133_(poseStack, x - 120 + offsetX + 16 + (25 * i), y / 2 + 8 + offsetY, 0, 195, 7, 7, 240, 202);
                } else if (ClientTableData.getValue()[i] == -1) {
                    GuiComponent.m_93133_(poseStack, x - 120 + offsetX + 16 + (25 * i), y / 2 + 8 + offsetY, 6, 195, 7, 7, 240, 202);
                } else {
                    GuiComponent.m_93133_(poseStack, x - 120 + offsetX + 16 + (25 * i), y / 2 + 8 + offsetY, 12, 195, 7, 7, 240, 202);
                }
            }

            int color = 0xFF5555;
            // Prompt text turns yellow only while the slider value is strictly between 67 and 115;
            // otherwise it stays red.
            if (ClientTriggerData.getValue() > 67 && ClientTriggerData.getValue() < 115) {
                color = 0xFFFF55;
            }

            // The prompt is drawn without the shake offsets, so it stays still while the bar
            // jitters. It joins the translated prefix with the bound key's translated name.
            GuiComponent.m_93208_(poseStack, Minecraft.m_91087_().f_91062_, Component.m_237115_("text.numarevive.press_key").getString()+
                    Component.m_237115_(KeyBinding.MINI_GAME_KEY.getKey().m_84874_()).getString(), x, y / 2 + 16, color);
        }
    });

    /**
     * Countdown bar at the top of the screen, drawn from a 182x25 texture.
     */
    public static final IGuiOverlay HUD_TIMER = ((gui, poseStack, partialTick, width, height) -> {

        int x = width / 2;

        assert Minecraft.m_91087_().f_91074_ != null;
        if (!Minecraft.m_91087_().f_91074_.m_5833_() && !Minecraft.m_91087_().f_91074_.m_7500_()) {
            // Shown only when self-revive is disabled, so it replaces the revive bar for stage >
            // 0.
            if (ClientDeathStageData.getValue() > 0 && !Minecraft.m_91087_().f_91074_.m_21023_(ModEffects.SECOND_WIND.get())
                    && !ClientSelfReviveData.getValue()) {

                RenderSystem.m_157427_(GameRenderer::m_172817_);
                RenderSystem.m_157429_(1, 1, 1, 1);
                RenderSystem.m_157456_(0, TEXTURE_TIMER);

                //Background
                GuiComponent.m_93133_(poseStack, x - 91, 1, 0, 0, 182, 13, 182, 25);
                //Time Left
                int time = (int) (((600 - ClientTimeData.getValue()) / 30f / 20 * 168));
                GuiComponent.m_93133_(poseStack, x - 91 + 8, 1, 8, 12, time, 13, 182, 25);

            }
        }
    });

    /**
     * SECOND_WIND takes precedence over the red death-stage tint; the texture is stretched over
     * the full screen.
     */
    public static final IGuiOverlay HUD_VIGNETTE = ((gui, poseStack, partialTick, width, height) -> {

        assert Minecraft.m_91087_().f_91074_ != null;
        if (!Minecraft.m_91087_().f_91074_.m_5833_() && !Minecraft.m_91087_().f_91066_.f_92099_.m_90857_()) {
            if (Minecraft.m_91087_().f_91074_.m_21023_(ModEffects.SECOND_WIND.get())) {
                RenderSystem.m_157427_(GameRenderer::m_172817_);
                // Remaining duration modulo 80, folded above 40, gives a triangle wave from 0 to
                // 40 and back.
                int pulse = (Objects.requireNonNull(Minecraft.m_91087_().f_91074_.m_21124_(ModEffects.SECOND_WIND.get())).m_19557_() % 80);
                if (pulse > 40) {
                    pulse = 80 - pulse;
                }
                // Alpha is 0.4 plus duration/6000 times pulse/80; a duration of 6000 at pulse 40
                // gives 0.4 + 0.5 = 0.9.
                RenderSystem.m_157429_(1, 1, 1,
                        (0.4f + (Objects.requireNonNull(Minecraft.m_91087_().f_91074_.m_21124_(ModEffects.SECOND_WIND.get())).m_19557_() / 300f / 20 * (pulse) / 80f)));
                RenderSystem.m_157456_(0, TEXTURE_VIGNETTE_YELLOW);
                GuiComponent.m_93133_(poseStack, 0, 0, 0, 0, width, height, width, height);
            } else if (ClientDeathStageData.getValue() > 0
                    && !Minecraft.m_91087_().f_91074_.m_7500_()) {
                RenderSystem.m_157427_(GameRenderer::m_172817_);
                // Only a negative cooldown deepens the red, by its magnitude over 15.
                float cd = 0;
                if (ClientCooldownData.getValue() < 0) {
                    cd = -ClientCooldownData.getValue();
                }
                // For example, a time of 300 with a cooldown of -3 gives 0.5 + 0.2 = 0.7 alpha.
                RenderSystem.m_157429_(1, 1, 1,
                        (((600 - ClientTimeData.getValue()) / 30f / 20) + cd / 15f));
                RenderSystem.m_157456_(0, TEXTURE_VIGNETTE_RED);
                GuiComponent.m_93133_(poseStack, 0, 0, 0, 0, width, height, width, height);
            }
        }
    });

    @Mod.EventBusSubscriber(modid = "numarevive", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class HudOverlayBusEvent {
        @SubscribeEvent
        public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
            // The ids are plain names; each is registered with registerAboveAll.
            event.registerAboveAll("revive", HUD_REVIVE);
            event.registerAboveAll("timer", HUD_TIMER);
            event.registerAboveAll("vignette", HUD_VIGNETTE);
        }
    }
}
