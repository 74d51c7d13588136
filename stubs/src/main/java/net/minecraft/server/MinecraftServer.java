// Stand-in for the game's server: one overworld made from the world's preset, players, clocks,
// commands and ticks, and the world folder it loads from and saves to.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.standin.Out;
import net.minecraft.world.Difficulty;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.clock.ServerClockManager;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.clock.WorldClocks;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldgenData;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.presets.WorldPreset;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.level.storage.WorldData;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ModifyRecipeJsonsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Unlike the game's server, this holds only an overworld, keeps world and player data as JSON
 * rather than NBT files, and ticks only when called, with no server thread.
 */
public class MinecraftServer {
    private final Path folder;
    private final RegistryAccess registries = new RegistryAccess();
    private final ServerClockManager clocks = new ServerClockManager();
    private final Holder<WorldClock> overworldClock;
    private final WorldData worldData = new WorldData();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<Identifier, JsonElement> recipes = new LinkedHashMap<>();
    private ServerLevel overworld;
    private String preset;

    /** A server on the world folder; a new world takes the preset named, or minecraft:normal. */
    public MinecraftServer(Path folder, String newWorldPreset) {
        this.folder = folder;
        this.preset = newWorldPreset == null ? "minecraft:normal" : newWorldPreset;
        Registry<WorldClock> clockRegistry = registries.add(new Registry<>(Registries.WORLD_CLOCK));
        clockRegistry.register(WorldClocks.OVERWORLD.identifier(), new WorldClock("overworld"));
        overworldClock = clockRegistry.get(WorldClocks.OVERWORLD).orElseThrow();
        registries.add(new Registry<>(Registries.STRUCTURE))
            .register(Identifier.withDefaultNamespace("stronghold"), StructureManager.STRONGHOLD);
    }

    public void start() {
        JsonObject saved = readJson(folder.resolve("level.json"));
        long seed = saved.has("seed") ? saved.get("seed").getAsLong() : 0L;
        if (saved.has("preset")) preset = saved.get("preset").getAsString();
        if (saved.has("difficulty")) worldData.setDifficulty(Difficulty.valueOf(saved.get("difficulty").getAsString()));
        if (saved.has("clock")) clocks.setTotalTicks(overworldClock, saved.get("clock").getAsLong());
        WorldPreset world = WorldPreset.load(Identifier.parse(preset));
        LevelData levelData = new LevelData(null);
        overworld = new ServerLevel(this, Level.OVERWORLD, new NoiseBasedChunkGenerator(Holder.direct(world.overworld())),
            seed, levelData, folder);
        if (saved.has("raining")) overworld.setRaining(saved.get("raining").getAsBoolean());
        BlockPos spawn = new BlockPos(0, overworld.getHeight(Heightmap.Types.MOTION_BLOCKING, 0, 0), 0);
        levelData.setRespawnData(LevelData.RespawnData.of(Level.OVERWORLD, spawn, 0, 0));
        Out.line("[server] world " + folder.getFileName() + " on preset " + preset + ", difficulty " + worldData.getDifficulty().getKey());
        for (var recipe : WorldgenData.readAll("data/minecraft/recipes.json").get(0).getAsJsonObject().entrySet()) {
            recipes.put(Identifier.parse(recipe.getKey()), recipe.getValue());
        }
        NeoForge.EVENT_BUS.post(new ModifyRecipeJsonsEvent(recipes));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    /** The recipes as loaded, after any change made to their JSON. */
    public Map<Identifier, JsonElement> getRecipes() {
        return recipes;
    }

    public RegistryAccess registryAccess() {
        return registries;
    }

    public ServerClockManager clockManager() {
        return clocks;
    }

    public long getOverworldClockTime() {
        return clocks.getTotalTicks(overworldClock);
    }

    public void setOverworldClockTime(long ticks) {
        clocks.setTotalTicks(overworldClock, ticks);
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        // Any other dimension gives null, as no nether or end level is made here.
        return dimension.equals(Level.OVERWORLD) ? overworld : null;
    }

    public WorldData getWorldData() {
        return worldData;
    }

    /**
     * The forced flag is ignored here; the game changes a locked difficulty only when forced and
     * keeps hardcore worlds on hard.
     */
    public void setDifficulty(Difficulty difficulty, boolean forced) {
        worldData.setDifficulty(difficulty);
        Out.line("[server] difficulty is " + difficulty.getKey());
    }

    public ServerPlayer getPlayer(String name) {
        for (ServerPlayer p : players) if (p.getName().equals(name)) return p;
        return null;
    }

    /**
     * A player joins at their saved place, or at the world spawn the first time; a player with a
     * client in this process hands its payloads to that client.
     */
    public ServerPlayer login(String name, int permissionLevel, IPayloadContext client) {
        ServerPlayer player = new ServerPlayer(this, overworld, name);
        player.setPermissionLevel(permissionLevel);
        player.client = client;
        // Saved per player name here; the game keys player files by UUID.
        JsonObject saved = readJson(folder.resolve("players").resolve(name + ".json"));
        if (saved.has("x")) {
            player.snapTo(saved.get("x").getAsDouble(), saved.get("y").getAsDouble(), saved.get("z").getAsDouble());
            player.setGameMode(GameType.valueOf(saved.get("gameMode").getAsString()));
            player.getPersistentData().merge(new CompoundTag(saved.getAsJsonObject("data")));
            saved.getAsJsonObject("inventory").entrySet().forEach(e -> player.getInventory().setItem(
                Integer.parseInt(e.getKey()), ItemStack.load(e.getValue().getAsJsonObject())));
        } else {
            BlockPos spawn = overworld.getLevelData().getRespawnData().pos();
            player.snapTo(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5);
        }
        players.add(player);
        overworld.addFreshEntity(player);
        overworld.loadAround(player.blockPosition());
        Out.line("[server] " + name + " joined the game");
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void logout(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        savePlayer(player);
        players.remove(player);
        overworld.getEntities().remove(player);
        Out.line("[server] " + player.getName() + " left the game");
    }

    /** Runs a command line (without its slash) as the source; failures are reported to it. */
    public int runCommand(CommandSourceStack source, String command) {
        try {
            return commands.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(net.minecraft.network.chat.Component.literal(e.getMessage()));
            return 0;
        }
    }

    public void tick() {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        clocks.tick();
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(overworld));
        overworld.tick();
        for (ServerPlayer player : players.toArray(new ServerPlayer[0])) {
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
            player.tick();
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(overworld));
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public void stop() {
        for (ServerPlayer player : players.toArray(new ServerPlayer[0])) logout(player);
        JsonObject level = new JsonObject();
        level.addProperty("seed", overworld.getSeed());
        level.addProperty("preset", preset);
        level.addProperty("difficulty", worldData.getDifficulty().name());
        level.addProperty("clock", getOverworldClockTime());
        level.addProperty("raining", overworld.isRaining());
        writeJson(folder.resolve("level.json"), level);
        overworld.save();
        Out.line("[server] world saved");
    }

    private void savePlayer(ServerPlayer player) {
        JsonObject json = new JsonObject();
        json.addProperty("x", player.getX());
        json.addProperty("y", player.getY());
        json.addProperty("z", player.getZ());
        json.addProperty("gameMode", player.gameMode().name());
        json.add("data", player.getPersistentData().toJson());
        JsonObject inventory = new JsonObject();
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            if (!player.getInventory().getItem(i).isEmpty()) inventory.add(String.valueOf(i), player.getInventory().getItem(i).save());
        }
        json.add("inventory", inventory);
        writeJson(folder.resolve("players").resolve(player.getName() + ".json"), json);
    }

    /** A JSON file of the world folder, or an empty object when there is none yet. */
    public static JsonObject readJson(Path file) {
        try {
            return Files.exists(file) ? JsonParser.parseString(Files.readString(file)).getAsJsonObject() : new JsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void writeJson(Path file, JsonObject json) {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, json.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
