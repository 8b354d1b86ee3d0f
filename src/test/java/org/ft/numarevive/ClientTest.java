/*
 * Checks what the client draws and blocks for a downed player: HUD draws filtered by texture path,
 * text colour, the four key mappings and the limits on the local player. Each test sets capability
 * values directly with part and runs one Host.tick. It then inspects what Host.drawHud returns for
 * a 320 by 240 screen.
 */
package org.ft.numarevive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent.Drawn;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.ft.numarevive.capabilities.CapabilityProvider;
import org.ft.numarevive.effects.ModEffects;
import org.ft.numarevive.util.KeyBinding;
import org.junit.jupiter.api.Test;

import standin.Host;

class ClientTest extends ModTest {
    private static final String BAR = "textures/hud/second_chance_vanillish.png";

    /**
     * Texture paths are compared with equals, and a draw with no texture maps to null, so
     * untextured draws such as text never match.
     */
    private static List<Drawn> drawn(String texture) {
        return Host.drawHud(320, 240).stream()
                .filter(drawn -> texture.equals(drawn.texture() == null ? null : drawn.texture().path())).toList();
    }

    private static Drawn text() {
        // orElseThrow fails the test outright if nothing with text was drawn.
        return Host.drawHud(320, 240).stream().filter(drawn -> drawn.text() != null).findFirst().orElseThrow();
    }

    @Test
    void theReviveBarFollowsTimerCooldownSliderAndMarks() {
        ServerPlayer player = downed();
        // Each value starts one above what the assertions expect, because the tick below lowers
        // the timer and the cooldown by one.
        part(player, CapabilityProvider.TIME).setValue(301);
        part(player, CapabilityProvider.COOLDOWN).setValue(4);
        part(player, CapabilityProvider.TRIGGER).setValue(86);
        part(player, CapabilityProvider.TABLE).setArray(new int[]{1, -1, 0, 0, 0, 0, 0, 0, 0, 0});
        Host.tick();
        List<Drawn> bar = drawn(BAR);
        // Timer 300 fills row 8; cooldown 3 draws its sprite and the confirmed row 1.
        assertTrue(bar.stream().anyMatch(drawn -> drawn.v() == 13 * 8 && drawn.width() == 240));
        assertTrue(bar.stream().anyMatch(drawn -> drawn.u() == 81 && drawn.v() == 195));
        assertTrue(bar.stream().anyMatch(drawn -> drawn.v() == 13));
        // 160 is half the 320-wide screen; the draw with u 24 must sit at x 159.
        assertTrue(bar.stream().anyMatch(drawn -> drawn.u() == 24 && drawn.x() == 160 - 91 + 90));
        // Taken in draw order, the first three 7-wide draws must have u 0, 6 and 12; the table
        // here begins 1, -1, 0.
        assertEquals(List.of(0f, 6f, 12f), bar.stream().filter(drawn -> drawn.width() == 7).limit(3).map(Drawn::u).toList());
        assertEquals(0xFFFF55, text().textColor());
        // Index 3 of color() must be 0.5, within 0.01, at this timer.
        assertEquals(0.5f, drawn("textures/hud/vignette_red.png").get(0).color()[3], 0.01f);

        // A negative cooldown and a slider of 150, outside 68..114, bring the row at v 26, drop
        // the row at v 13 and change the text colour.
        part(player, CapabilityProvider.COOLDOWN).setValue(-4);
        part(player, CapabilityProvider.TRIGGER).setValue(150);
        Host.tick();
        assertTrue(drawn(BAR).stream().anyMatch(drawn -> drawn.v() == 13 * 2));
        assertFalse(drawn(BAR).stream().anyMatch(drawn -> drawn.v() == 13));
        assertEquals(0xFF5555, text().textColor());

        // With SECOND_WIND active for 6000 ticks the bar is not drawn at all, and a single
        // yellow-vignette draw appears instead.
        player.m_7292_(new MobEffectInstance(ModEffects.SECOND_WIND.get(), 6000));
        Host.tick();
        assertTrue(drawn(BAR).isEmpty());
        assertEquals(1, drawn("textures/hud/vignette_yellow.png").size());
    }

    @Test
    void theTimerBarReplacesTheReviveBarWhenSelfReviveIsOffAndNothingShowsStanding() throws IOException {
        Host.login(null);
        Host.tick();
        // A logged-in player who has not been downed gets no HUD draws.
        assertTrue(Host.drawHud(320, 240).isEmpty());
        logoutAll();
        // ConfigTest shows the self-revive setting reaches the client on login, so the player is
        // downed only after the config changes.
        config("self_revive = false");
        ServerPlayer player = downed();
        part(player, CapabilityProvider.TIME).setValue(301);
        Host.tick();
        assertTrue(drawn(BAR).isEmpty());
        List<Drawn> timer = drawn("textures/hud/timer.png");
        // The timer texture is drawn twice; at timer 300 the second draw is 84 wide.
        assertEquals(2, timer.size());
        assertEquals(84, timer.get(1).width());
    }

    @Test
    void theFourKeysAreMappedAndEachPressSendsOneMessage() {
        assertKey(KeyBinding.MINI_GAME_KEY, "key.keyboard.space", KeyModifier.NONE);
        assertKey(KeyBinding.REVIVE_KEY, "key.keyboard.r", KeyModifier.NONE);
        assertKey(KeyBinding.CARRY_KEY, "key.mouse.right", KeyModifier.SHIFT);
        assertKey(KeyBinding.FINISH_KEY, "key.mouse.left", KeyModifier.SHIFT);

        ServerPlayer player = downed();
        part(player, CapabilityProvider.TRIGGER).setValue(90);
        // A client tick without a click sends nothing, so SHOTS stays 0.
        Host.clientTick();
        assertEquals(0, part(player, CapabilityProvider.SHOTS).getValue());
        KeyBinding.MINI_GAME_KEY.click();
        Host.clientTick();
        // Resetting the cooldown to 0 and ticking the client again must not replay the click: one
        // click yields exactly one try.
        part(player, CapabilityProvider.COOLDOWN).setValue(0);
        Host.clientTick();
        assertEquals(1, part(player, CapabilityProvider.SHOTS).getValue());
    }

    private static void assertKey(KeyMapping mapping, String key, KeyModifier modifier) {
        assertEquals(key, mapping.getKey().m_84874_());
        assertEquals(modifier, mapping.getKeyModifier());
        // All four mappings share one category key.
        assertEquals("key.category.numarevive.numarevive", mapping.m_90861_());
    }

    @Test
    void theDownedClientPlayerLiesSinksAndCannotJumpUseOrInteract() {
        ServerPlayer standing = Host.login(null);
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        // This is the baseline before being downed: m_6135_ gives a y of 0.42, and the item-use
        // event is not cancelled (post returns false).
        local.m_6135_();
        assertEquals(0.42, local.m_20184_().y());
        assertFalse(MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent(local)));

        standing.m_6469_(FALL, 30);
        local.f_19798_ = true;
        // After a client tick the downed local player has pose SWIMMING and m_20184_ of exactly
        // (0, -0.2, 0). m_6135_ then gives zero instead of 0.42.
        Host.clientTick();
        assertEquals(Pose.SWIMMING, local.m_20089_());
        assertEquals(new Vec3(0, -0.2, 0), local.m_20184_());
        local.m_6135_();
        assertEquals(new Vec3(0, 0, 0), local.m_20184_());
        // post returns true here because use and interaction are cancelled for the downed player.
        assertTrue(MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent(local)));
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent(local)));
        // A click at air and a finished item use cannot be cancelled: they must pass, not crash.
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(local)));
        assertFalse(MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(local)));
        // A second, standing player keeps its 0.42 and uncancelled item use, so the block follows
        // the downed state.
        ServerPlayer other = Host.login(null);
        other.m_6135_();
        assertEquals(0.42, other.m_20184_().y());
        assertFalse(MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent(other)));

        logoutAll();
        pair();
        Host.tick();
        // This is read again after pair() because Host.play switched the client to the reviver.
        // The reviver, though not downed, also gets zero from m_6135_.
        local = Minecraft.m_91087_().f_91074_;
        local.m_6135_();
        assertEquals(new Vec3(0, 0, 0), local.m_20184_());
    }
}
