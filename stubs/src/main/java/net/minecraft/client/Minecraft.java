// Stand-in for the game's client: the local player and level, options, screens, sounds, packs,
// the client tick, and a rendered frame described as text.
package net.minecraft.client;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightmapRenderStateExtractor;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.fog.FogRenderer;
import net.minecraft.client.renderer.state.LightmapRenderState;
import net.minecraft.client.resources.sounds.AmbientSoundHandler;
import net.minecraft.client.resources.sounds.BiomeAmbientSoundsHandler;
import net.minecraft.client.resources.sounds.UnderwaterAmbientSoundHandler;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.Musics;
import net.minecraft.standin.Out;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FogType;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;

    public ClientLevel level;
    public LocalPlayer player;
    public final Options options;
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    /** Starts an integrated server on a new world with the preset named. */
    public Consumer<Identifier> worldCreator;
    private final SoundManager soundManager = new SoundManager();
    private final PackRepository packs;
    private final Deque<Runnable> tasks = new ArrayDeque<>();
    private final LightmapRenderStateExtractor lightmap = new LightmapRenderStateExtractor();
    private final FogRenderer fog = new FogRenderer();
    private List<AmbientSoundHandler> ambientSoundHandlers = List.of();
    /** Whether frames are rendered from the player's eyes rather than from behind. */
    public boolean firstPerson = true;
    private Screen screen;
    private Object overlay;
    private ServerPlayer serverPlayer;

    public Minecraft(Path gameDir) {
        this.options = new Options(gameDir);
        this.packs = new PackRepository(options.resourcePacks);
        this.overlay = "loading";
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /**
     * A pause screen alone pauses here, where the game also counts a pausing overlay and pauses
     * only in single player without LAN.
     */
    public boolean isPaused() {
        return screen != null && screen.isPauseScreen();
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public Object getOverlay() {
        return overlay;
    }

    public PackRepository getResourcePackRepository() {
        return packs;
    }

    /**
     * Only prints the selected packs, where the game reloads every resource and returns a future
     * for it.
     */
    public void reloadResourcePacks() {
        Out.line("[client] reloading resources with packs " + packs.getSelectedIds());
    }

    public Screen screen() {
        return screen;
    }

    /** Opens a screen: it builds its widgets, then the init event may change them. */
    public void setScreen(Screen screen) {
        // Null here only closes the screen, where the game opens the title screen instead when no
        // world is loaded.
        this.screen = screen;
        if (screen == null) return;
        screen.init();
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
    }

    public void createWorld(Identifier preset) {
        setScreen(null);
        worldCreator.accept(preset);
    }

    /** Work handed to the client thread, run at the start of its next tick. */
    public void execute(Runnable task) {
        // Always queued, even from the client thread, where the game's client runs such a task at
        // once.
        tasks.add(task);
    }

    /** Joins the world as the given server player's client. */
    public void join(ServerPlayer from) {
        this.serverPlayer = from;
        this.level = from == null ? null : new ClientLevel(from.serverLevel());
        this.player = from == null ? null : new LocalPlayer(level, from.getName());
        if (from != null) player.sync(from);
        ambientSoundHandlers = from == null ? List.of()
            : List.of(new UnderwaterAmbientSoundHandler(player, soundManager), new BiomeAmbientSoundsHandler(player, soundManager));
    }

    public void tick() {
        while (!tasks.isEmpty()) tasks.poll().run();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        if (player != null && serverPlayer != null) player.sync(serverPlayer);
        if (player != null && !isPaused()) ambientSoundHandlers.forEach(AmbientSoundHandler::tick);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        overlay = null;
        if (level != null && !level.particles.isEmpty()) {
            StringBuilder line = new StringBuilder("[particles]");
            for (Map.Entry<String, Integer> e : level.particles.entrySet()) line.append(' ').append(e.getKey()).append(" x").append(e.getValue());
            Out.line(line.append(" near ").append(level.lastParticle).toString());
            level.particles.clear();
        }
    }

    public Music getSituationalMusic() {
        // Only menu or game music here, where the game also chooses by dimension, biome, creative
        // mode, water and boss fights.
        return player == null ? Musics.MENU : Musics.GAME;
    }

    /** One frame, as text: its fog, its lightmap, the field of view and the music it would choose. */
    public void renderFrame() {
        Music music = getSituationalMusic();
        String musicLine = "[frame] music " + (music == null ? "none" : music.sound() + " after " + music.minDelay() + "-" + music.maxDelay() + " ticks");
        if (player == null) {
            Out.line("[frame] no world");
            Out.line(musicLine);
            return;
        }
        if (serverPlayer != null) player.sync(serverPlayer);
        BlockPos eye = BlockPos.containing(player.getEyePosition());
        FogType fluid = level.getBlockState(eye).is(Blocks.WATER) ? FogType.WATER : FogType.NONE;
        Camera camera = new Camera(player.getEyePosition(), fluid);
        FogData data = fog.setupFog(camera, options.renderDistance().get(), DeltaTracker.ONE, 0.0F, level);
        Out.line(String.format("[frame] fog render %.1f-%.1f, environment %.1f-%.1f, sky %.1f, clouds %.1f, colour %.2f %.2f %.2f",
            data.renderDistanceStart, data.renderDistanceEnd, data.environmentalStart, data.environmentalEnd,
            data.skyEnd, data.cloudEnd, data.color.x, data.color.y, data.color.z));
        LightmapRenderState light = new LightmapRenderState();
        lightmap.extract(light, 1.0F);
        Out.line(String.format("[frame] lightmap block %.2f, sky %.2f, brightness %.2f, night vision %.2f",
            light.blockFactor, light.skyFactor, light.brightness, light.nightVisionEffectIntensity));
        Out.line(String.format("[frame] field of view %.1f", options.fov().get() * player.getFieldOfViewModifier(firstPerson, 1.0F)));
        Out.line(musicLine);
    }
}
