package org.ft.numarevive;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;

import org.ft.numarevive.capabilities.CapabilityProvider;
import org.ft.numarevive.event.ModEvents;
import org.ft.numarevive.util.KeyBinding;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

import standin.Host;

/** Loads the mod once through the stand-in host; each test leaves with every player logged out and no config file. */
abstract class ModTest {
    static final Path CONFIG = Path.of("config", "numarevive-common.toml");
    static final DamageSource FALL = new DamageSource("fall");
    private static boolean loaded;

    @BeforeAll
    static void loadMod() throws Exception {
        if (!loaded) {
            Host.load(NumaRevive.class);
            loaded = true;
        }
    }

    @AfterEach
    void leave() throws IOException {
        logoutAll();
        Files.deleteIfExists(CONFIG);
        Host.reloadConfigs();
    }

    static void logoutAll() {
        Host.LEVEL.m_6907_().forEach(player -> Host.logout((ServerPlayer) player));
    }

    static void config(String general) throws IOException {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "[general]\n" + general + "\n");
        Host.reloadConfigs();
    }

    static <T> T part(Player player, Capability<T> capability) {
        return player.getCapability(capability).resolve().orElseThrow();
    }

    static ServerPlayer downed() {
        ServerPlayer player = Host.login(null);
        player.m_6469_(FALL, 30);
        return player;
    }

    /** This client's player presses the mini-game key with the target's slider at trigger and its cooldown at 0. */
    static void tryAt(ServerPlayer target, int trigger) {
        part(target, CapabilityProvider.TRIGGER).setValue(trigger);
        part(target, CapabilityProvider.COOLDOWN).setValue(0);
        KeyBinding.MINI_GAME_KEY.click();
        Host.clientTick();
    }

    /** Puts the reviver distance blocks east of the target (at the origin), looking at its middle. */
    static void lookAt(ServerPlayer reviver, double distance) {
        reviver.m_6034_(distance, 0, 0);
        reviver.m_146922_(90);
        reviver.m_146926_((float) Math.toDegrees(Math.atan2(1.62 - 0.9, distance)));
    }

    /** A downed player and a reviver paired by the revive key, with this client playing the reviver. */
    static ServerPlayer[] pair() {
        ServerPlayer reviver = Host.login(null);
        ServerPlayer target = downed();
        Host.play(reviver);
        lookAt(reviver, 1.0);
        KeyBinding.REVIVE_KEY.click();
        Host.clientTick();
        assertSame(reviver, ModEvents.revivedPlayers.get(target));
        return new ServerPlayer[]{reviver, target};
    }
}
