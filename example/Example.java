/*
 * Runs one scripted revive scene through Host: loads the NumaRevive mod, logs in Alice and Bob,
 * downs Alice with a fall, then drives the mini-game with key clicks, client ticks and server
 * ticks. The scene only moves forward by ticking until Alice's TRIGGER and COOLDOWN capabilities
 * allow the press it wants. inZone and value read those values. After each step, show prints
 * Alice's capabilities and the HUD draws.
 */
import java.util.Arrays;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraftforge.common.capabilities.Capability;

import org.ft.numarevive.NumaRevive;
import org.ft.numarevive.capabilities.CapabilityProvider;
import org.ft.numarevive.capabilities.Cooldown;
import org.ft.numarevive.capabilities.DeathStage;
import org.ft.numarevive.capabilities.Shots;
import org.ft.numarevive.capabilities.Target;
import org.ft.numarevive.capabilities.Time;
import org.ft.numarevive.capabilities.Trigger;
import org.ft.numarevive.util.KeyBinding;

import standin.Host;

/** Plays the host: loads the mod through the stand-in and plays one scene, printing what happens. */
public class Example {
    public static void main(String[] args) throws Exception {
        Host.load(NumaRevive.class);
        ServerPlayer alice = Host.login(null);
        ServerPlayer bob = Host.login(null);
        bob.m_6034_(1, 0, 0);

        // This is the same call as ModTest.downed, which DownedTest shows leaves death stage 1 and
        // a 600-tick timer.
        alice.m_6469_(new DamageSource("fall"), 30);
        Host.tick();
        show("Alice falls and goes down", alice);
        for (int i = 0; i < 10; i++) {
            Host.tick();
        }
        show("The slider sweeps for 10 ticks", alice);

        pressInZone(alice);
        show("Alice presses the mini-game key with the slider in the zone: a hit", alice);
        // Ticks until the cooldown has fallen to 5 or less and the slider has left 68..114, so the
        // next click is accepted but misses. After the hit the cooldown starts at 10, as
        // MiniGameTest shows.
        while (value(alice, CapabilityProvider.COOLDOWN, Cooldown::getValue) > 5 || inZone(alice)) {
            Host.tick();
        }
        KeyBinding.MINI_GAME_KEY.click();
        Host.clientTick();
        show("Alice presses it with the slider out of the zone: a miss", alice);

        bob.m_146922_(90);
        bob.m_146926_(30);
        // From here the client plays Bob, so the mini-game clicks below are his and count toward
        // Alice, the target he paired with.
        Host.play(bob);
        KeyBinding.REVIVE_KEY.click();
        Host.clientTick();
        Host.tick();
        show("Bob looks down at Alice and presses the revive key; his client now plays Bob", alice);

        // A do-while makes at least one press happen. A finished round of ten tries resets SHOTS
        // to 0, which ends the loop.
        do {
            pressInZone(alice);
        } while (value(alice, CapabilityProvider.SHOTS, Shots::getValue) > 0);
        show("Bob plays the round out for Alice, and the roll decides", alice);
    }

    /** Ticks until the slider is in the zone and the cooldown lets a try through, then presses the key. */
    private static void pressInZone(ServerPlayer player) {
        // Math.abs covers both signs: tries count only with the cooldown in -5..5, so after a miss
        // (cooldown -10) this waits as well.
        while (!inZone(player) || Math.abs(value(player, CapabilityProvider.COOLDOWN, Cooldown::getValue)) > 5) {
            Host.tick();
        }
        KeyBinding.MINI_GAME_KEY.click();
        Host.clientTick();
    }

    private static boolean inZone(ServerPlayer player) {
        int trigger = value(player, CapabilityProvider.TRIGGER, Trigger::getValue);
        // The strict bounds make 68 and 114 the first and last hits, matching MiniGameTest.
        return trigger > 67 && trigger < 115;
    }

    private static <T> int value(ServerPlayer player, Capability<T> capability, ToIntFunction<T> read) {
        // orElseThrow fails at once with NoSuchElementException when the player carries no such
        // capability.
        return read.applyAsInt(player.getCapability(capability).resolve().orElseThrow());
    }

    private static void show(String step, ServerPlayer player) {
        System.out.println("== " + step);
        System.out.printf("   stage %d, timer %d, slider %d, cooldown %d, tries %d, hits %d, marks %s, health %.0f, effects %s%n",
                value(player, CapabilityProvider.DEATH_STAGE, DeathStage::getValue), value(player, CapabilityProvider.TIME, Time::getValue),
                value(player, CapabilityProvider.TRIGGER, Trigger::getValue), value(player, CapabilityProvider.COOLDOWN, Cooldown::getValue),
                value(player, CapabilityProvider.SHOTS, Shots::getValue), value(player, CapabilityProvider.TARGET, Target::getValue),
                Arrays.toString(player.getCapability(CapabilityProvider.TABLE).resolve().orElseThrow().getArray()),
                player.m_21223_(), player.m_21220_().stream().map(effect -> "second_wind " + effect.m_19557_() + " ticks")
                        .collect(Collectors.joining(", ", "[", "]")));
        // The label depends on whether that server field is this very player object (==, not
        // equals).
        System.out.println("   the HUD of the client (playing " + (Minecraft.m_91087_().f_91074_.server == player ? "her" : "the reviver") + ") drew:");
        Host.drawHud(320, 240).forEach(drawn -> System.out.println("     " + drawn));
    }
}
