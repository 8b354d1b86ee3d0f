// Stand-in host: the entry points by which Minecraft and Forge load and drive a mod, for the tests and the example.
package standin;

import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class Host {
    /** The server's level. */
    public static final Level LEVEL = new Level(false);
    public static final Map<String, IGuiOverlay> OVERLAYS = new LinkedHashMap<>();

    private Host() {
    }

    /**
     * Loads the @Mod class as Forge does: a new mod bus, the mod constructed, its @Mod.EventBusSubscriber classes
     * registered on their buses, then the registries, key mappings and overlays posted on the mod bus. Client and
     * integrated server are one program, so the client's subscribers load too.
     */
    public static void load(Class<?> modClass) throws Exception {
        String modId = modClass.getAnnotation(Mod.class).value();
        FMLJavaModLoadingContext.get().modEventBus = new EventBus();
        ModLoadingContext.get().activeModId = modId;
        modClass.getDeclaredConstructor().newInstance();
        for (Class<?> type : modClasses(modClass)) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId)) {
                subscriber.bus().bus().get().register(type);
            }
        }
        FMLJavaModLoadingContext.get().modEventBus.post(new RegisterEvent());
        FMLJavaModLoadingContext.get().modEventBus.post(new RegisterKeyMappingsEvent(Minecraft.m_91087_().f_91066_));
        FMLJavaModLoadingContext.get().modEventBus.post(new RegisterGuiOverlaysEvent(OVERLAYS));
    }

    /** Forge scans the whole mod file; here the stand-in shares the mod's class folder, so only the mod's package is scanned. */
    private static List<Class<?>> modClasses(Class<?> modClass) throws Exception {
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        if (Files.isRegularFile(root)) {
            root = FileSystems.newFileSystem(root).getPath("/");
        }
        List<Class<?>> classes = new ArrayList<>();
        String separator = root.getFileSystem().getSeparator();
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace(".", separator)))) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(separator, ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, modClass.getClassLoader()));
            }
        }
        return classes;
    }

    /** Reads the config files again, as Forge does when they change. */
    public static void reloadConfigs() {
        ModLoadingContext.get().configs.forEach(ModConfig::load);
    }

    /**
     * A player connects: made (its capabilities attached), given its saved data if any, added to the level, logged in.
     * This client plays it when it plays nobody yet.
     */
    public static ServerPlayer login(CompoundTag saved) {
        ServerPlayer player = new ServerPlayer(LEVEL);
        if (saved != null) {
            player.m_20258_(saved);
        }
        if (Minecraft.m_91087_().f_91074_ == null) {
            play(player);
        }
        LEVEL.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public static void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        LEVEL.remove(player);
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ != null && minecraft.f_91074_.server == player) {
            minecraft.f_91074_ = null;
        }
    }

    /** This client now plays the player, with a LocalPlayer of its own on the client's level. */
    public static void play(ServerPlayer player) {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_, player);
    }

    public static void tick() {
        serverTick();
        clientTick();
    }

    /** Each player: PlayerTickEvent START, its effects, PlayerTickEvent END. */
    public static void serverTick() {
        for (Player player : LEVEL.m_6907_()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.m_21217_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
    }

    public static void clientTick() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        for (TickEvent.Phase phase : TickEvent.Phase.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
            if (player != null) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
            }
        }
    }

    /** Draws every overlay on a screen of that size and gives back what was drawn. */
    public static List<GuiComponent.Drawn> drawHud(int width, int height) {
        GuiComponent.DRAWN.clear();
        OVERLAYS.values().forEach(overlay -> overlay.render(new ForgeGui(), new PoseStack(), 0, width, height));
        return List.copyOf(GuiComponent.DRAWN);
    }
}
