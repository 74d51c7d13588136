// Stand-in game's start and console: the loader's part inside the game (mod construction, event
// subscribers, registration, configs) and the input lines a player types.
package net.minecraft.standin;

import java.nio.file.Path;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.VideoSettingsScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.clock.WorldClocks;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.DensityFunctions;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.Session;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Game implements Session {
    private final boolean client;
    private final Path gameDir;
    private final ModContainer container;
    private final Minecraft minecraft;
    private Path worldDir;
    private String preset;
    private MinecraftServer server;
    private ServerPlayer player;

    public Game(boolean client, Path gameDir, String world, String preset, String modId, List<String> mods,
                List<String> subscribers) throws ReflectiveOperationException {
        this.client = client;
        this.gameDir = gameDir;
        this.preset = preset;
        Out.line("[loader] " + (client ? "client" : "dedicated server") + ", game folder " + gameDir.toAbsolutePath().normalize());
        Blocks.AIR.defaultBlockState();
        Items.AIR.getDefaultMaxStackSize();
        SoundEvents.AMBIENT_CAVE.value();
        DensityFunctions.bootstrap();
        this.minecraft = client ? new Minecraft(gameDir) : null;
        IEventBus modBus = BusBuilder.builder().build();
        container = new ModContainer(modId);
        ClassLoader loader = getClass().getClassLoader();
        for (String mod : mods) {
            var constructor = Class.forName(mod, true, loader).getConstructors()[0];
            Object[] args = new Object[constructor.getParameterCount()];
            for (int i = 0; i < args.length; i++) {
                Class<?> type = constructor.getParameterTypes()[i];
                args[i] = type == IEventBus.class ? modBus : type == ModContainer.class ? container
                    : client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
            }
            constructor.newInstance(args);
            Out.line("[loader] constructed " + mod);
        }
        for (String subscriber : subscribers) NeoForge.EVENT_BUS.register(Class.forName(subscriber, true, loader));
        Out.line("[loader] " + subscribers.size() + " event subscribers registered");
        // NeoForge posts a RegisterEvent once for each registry in turn; here a single one is
        // posted.
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        if (client) {
            modBus.post(new RegisterKeyMappingsEvent(minecraft.keyMappings));
            minecraft.worldCreator = id -> {
                closeWorld();
                this.preset = id.toString();
                openWorld(gameDir.resolve("saves").resolve("world" + System.currentTimeMillis()));
            };
        }
        openWorld(client ? gameDir.resolve("saves").resolve(world) : gameDir.resolve(world));
    }

    private void openWorld(Path folder) {
        worldDir = folder;
        // Every config is read from the game's config folder on each world open; NeoForge loads
        // server configs from the world's own folder.
        for (ModConfig config : container.getConfigs()) config.load(gameDir.resolve("config"));
        server = new MinecraftServer(folder, preset);
        server.start();
        if (client) join("Player");
    }

    private void closeWorld() {
        if (client) minecraft.join(null);
        server.stop();
        server = null;
        player = null;
    }

    /** On a client the local player joins with its client; on a server, a player with none. */
    private void join(String name) {
        player = server.login(name, client ? 4 : 0, client ? minecraft::execute : null);
        if (client) minecraft.join(player);
    }

    @Override
    public List<String> input(String line) {
        try {
            run(line.trim().split("\\s+"), line.trim());
        } catch (RuntimeException e) {
            Out.line("[error] " + e);
        }
        return Out.take();
    }

    @Override
    public void close() {
        if (client) minecraft.options.save();
        closeWorld();
    }

    private void run(String[] w, String line) {
        switch (w[0]) {
            case "" -> { }
            case "tick" -> {
                for (int i = 0, n = w.length > 1 ? Integer.parseInt(w[1]) : 1; i < n; i++) tick();
            }
            case "login" -> join(w[1]);
            case "logout" -> {
                server.logout(w.length > 1 ? server.getPlayer(w[1]) : player);
                if (client) minecraft.join(null);
                player = null;
            }
            case "restart" -> {
                String name = player == null ? null : player.getName();
                if (server != null) closeWorld();
                openWorld(worldDir);
                if (!client && name != null) join(name);
            }
            case "stop" -> close();
            case "op", "deop" -> server.getPlayer(w[1]).setPermissionLevel(w[0].equals("op") ? 4 : 0);
            case "tp" -> {
                double y = w.length > 3 ? d(w[2]) : server.overworld().getHeight(Heightmap.Types.MOTION_BLOCKING, (int) Math.floor(d(w[1])), (int) Math.floor(d(w[2])));
                player.teleportTo(server.overworld(), d(w[1]), y, d(w[w.length - 1]), null, player.getYRot(), player.getXRot(), false);
            }
            case "look" -> player.setRot((float) d(w[1]), (float) d(w[2]));
            case "give" -> {
                ItemStack stack = new ItemStack(item(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 1);
                Out.line("[give] " + stack + (player.getInventory().add(stack) ? "" : ", inventory full"));
            }
            case "inventory" -> {
                for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                    ItemStack stack = player.getInventory().getItem(i);
                    if (stack.isEmpty()) continue;
                    var name = stack.get(DataComponents.ITEM_NAME);
                    var book = stack.get(DataComponents.WRITTEN_BOOK_CONTENT);
                    Out.line("[inventory] " + i + ": " + stack + (name == null ? "" : " \"" + name.getString() + "\"")
                        + (stack.has(DataComponents.ITEM_MODEL) ? " model " + stack.get(DataComponents.ITEM_MODEL) : "")
                        + (book == null ? "" : " book \"" + book.title().raw() + "\" by " + book.author() + ", " + book.pages().size() + " pages"));
                    if (book != null) book.pages().forEach(page -> Out.line("[inventory]   " + page.raw().getString()));
                }
            }
            case "setblock" -> server.overworld().setBlock(pos(w, 1), BlockState.parse(w[4]), 3);
            case "block" -> {
                Out.line("[block] " + pos(w, 1) + " is " + server.overworld().getBlockState(pos(w, 1)));
                if (server.overworld().getBlockEntity(pos(w, 1)) instanceof ChestBlockEntity chest) {
                    for (int i = 0; i < chest.getContainerSize(); i++) {
                        if (!chest.getItem(i).isEmpty()) Out.line("[chest] " + i + ": " + chest.getItem(i));
                    }
                }
            }
            case "map" -> printMap();
            case "chunk" -> printChunk(Integer.parseInt(w[1]), Integer.parseInt(w[2]), w.length > 3 ? BlockState.parse(w[3]).getBlock() : null);
            case "difficulty" -> server.setDifficulty(Difficulty.valueOf(w[1].toUpperCase()), false);
            case "time" -> {
                if (w.length > 2) server.setOverworldClockTime(Long.parseLong(w[2]));
                Holder<WorldClock> clock = server.registryAccess().get(WorldClocks.OVERWORLD).orElseThrow();
                Out.line("[time] " + server.getOverworldClockTime() + ", day " + server.getOverworldClockTime() / 24000
                    + ", clock rate " + server.clockManager().getRate(clock));
            }
            case "summon" -> summon(w[1], d(w[2]), d(w[3]), d(w[4]));
            case "kill" -> {
                Entity target = server.overworld().getEntities().stream().filter(e -> e.getId() == Integer.parseInt(w[1])).findFirst().orElseThrow();
                LivingEntity living = (LivingEntity) target;
                living.hurtServer(server.overworld(), server.overworld().damageSources().generic(), living.getHealth() + living.getAbsorptionAmount());
            }
            case "hurt" -> player.hurtServer(server.overworld(), server.overworld().damageSources().generic(), Float.parseFloat(w[1]));
            case "equip" -> player.setItemSlot(EquipmentSlot.valueOf(w[1].toUpperCase()), new ItemStack(item(w[2])));
            case "hold" -> player.getInventory().setItem(player.getInventory().selected, new ItemStack(item(w[1])));
            case "player" -> {
                Out.line(String.format("[player] %s at %.2f %.2f %.2f, %s, health %.1f/%.1f, movement speed %.4f, effects %s",
                    player.getName(), player.getX(), player.getY(), player.getZ(), player.gameMode().name().toLowerCase(),
                    player.getHealth(), player.getMaxHealth(), player.getAttribute(Attributes.MOVEMENT_SPEED).getValue(), player.getActiveEffects()));
            }
            case "sprint" -> {
                AttributeInstance speed = player.getAttribute(Attributes.MOVEMENT_SPEED);
                speed.removeModifier(SPRINTING);
                if (w[1].equals("on")) speed.addOrUpdateTransientModifier(new AttributeModifier(SPRINTING, 0.3, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
            }
            case "walk" -> walk(d(w[1]), d(w[2]));
            case "break" -> breakBlock(pos(w, 1));
            case "use" -> {
                ItemStack held = player.getInventory().getSelectedItem();
                Out.line("[use] " + held + ": " + held.getItem().use(server.overworld(), player, InteractionHand.MAIN_HAND));
            }
            case "sleep" -> sleep(pos(w, 1));
            case "smelt" -> smelt(w[1], w[2]);
            case "randomtick" -> {
                BlockPos at = pos(w, 1);
                int changed = 0;
                for (int i = 0; i < Integer.parseInt(w[4]); i++) {
                    BlockState state = server.overworld().getBlockState(at);
                    state.getBlock().randomTick(state, server.overworld(), at, server.overworld().getRandom());
                    if (!server.overworld().getBlockState(at).equals(state)) changed++;
                }
                Out.line("[randomtick] " + at + " changed on " + changed + " of " + w[4] + " ticks, now " + server.overworld().getBlockState(at));
            }
            case "weather" -> server.overworld().setRaining(w[1].equals("rain"));
            case "gamemode" -> player.setGameMode(GameType.valueOf(w[1].toUpperCase()));
            case "console" -> server.runCommand(new CommandSourceStack(server, null, 4), line.substring(line.indexOf('/') + 1));
            case "frame" -> minecraft.renderFrame();
            case "scope" -> player.setScoping(w[1].equals("on"));
            case "perspective" -> minecraft.firstPerson = w[1].equals("first");
            case "key" -> minecraft.keyMappings.stream().filter(k -> k.getName().endsWith("." + w[1])).forEach(KeyMapping::click);
            case "screen" -> openScreen(w[1]);
            case "config" -> setConfig(w[2], w[3]);
            case "press" -> {
                widgets(minecraft.screen().children()).get(Integer.parseInt(w[1])).onPress();
                printScreen();
            }
            default -> {
                if (!line.startsWith("/")) throw new IllegalArgumentException("unknown input: " + line);
                server.runCommand(new CommandSourceStack(server, player, player.getPermissionLevel()), line.substring(1));
            }
        }
    }

    /** Sets an option as the configuration screen does: the value, then its file. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void setConfig(String key, String text) {
        for (ModConfig config : container.getConfigs()) {
            for (ModConfigSpec.ConfigValue value : config.getSpec().getValues()) {
                if (!value.getPath().equals(key)) continue;
                Object old = value.getDefault();
                value.set(old instanceof Boolean ? Boolean.valueOf(text) : old instanceof Integer ? Integer.valueOf(text)
                    : old instanceof Double ? Double.valueOf(text) : text);
                config.save();
                Out.line("[config] " + key + " = " + value.get());
                return;
            }
        }
        throw new IllegalArgumentException("unknown option " + key);
    }

    private void openScreen(String name) {
        Screen screen = switch (name) {
            case "again" -> minecraft.screen();
            case "pause" -> new PauseScreen();
            case "video" -> new VideoSettingsScreen();
            case "create_world" -> new CreateWorldScreen();
            case "mods" -> container.getExtensionPoint(IConfigScreenFactory.class).createScreen(container, null);
            default -> null;
        };
        minecraft.setScreen(screen);
        printScreen();
    }

    private void printScreen() {
        Screen screen = minecraft.screen();
        if (screen == null) return;
        Out.line("[screen] " + screen.getTitle().getString());
        List<AbstractWidget> widgets = widgets(screen.children());
        for (int i = 0; i < widgets.size(); i++) Out.line("[screen] " + i + " " + widgets.get(i));
    }

    /** The widgets a player sees, in order, those in the rows of an options list included. */
    private static List<AbstractWidget> widgets(List<? extends GuiEventListener> children) {
        List<AbstractWidget> widgets = new ArrayList<>();
        for (GuiEventListener child : children) {
            if (child instanceof ContainerEventHandler container) widgets.addAll(widgets(container.children()));
            else if (child instanceof AbstractWidget widget && widget.visible) widgets.add(widget);
        }
        return widgets;
    }

    private static final Identifier SPRINTING = Identifier.withDefaultNamespace("sprinting");

    /** One game tick: the server's, then the client's. */
    private void tick() {
        server.tick();
        if (client) minecraft.tick();
    }

    /** A mob as the game spawns one: the finalize-spawn event first, which may cancel it. */
    private void summon(String name, double x, double y, double z) {
        Entity entity = EntityType.BY_NAME.get(name).create(server.overworld(), EntitySpawnReason.COMMAND);
        entity.snapTo(x, y, z);
        if (entity instanceof Mob mob) {
            if (NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(mob, server.overworld(), x, z)).isSpawnCancelled()) {
                Out.line("[spawn] " + name + " at " + (int) x + " " + (int) y + " " + (int) z + " cancelled");
                return;
            }
            Out.line(String.format("[spawn] %s health %.1f/%.1f, attack damage %.2f, follow range %.1f", mob, mob.getHealth(), mob.getMaxHealth(),
                mob.getAttribute(Attributes.ATTACK_DAMAGE).getValue(), mob.getAttribute(Attributes.FOLLOW_RANGE).getValue()));
        }
        server.overworld().addFreshEntity(entity);
    }

    /** Walks on the ground at walking pace, a tick per step. */
    private void walk(double dx, double dz) {
        double length = Math.hypot(dx, dz);
        int steps = (int) Math.ceil(length / 0.2);
        for (int i = 0; i < steps; i++) {
            player.setDeltaMovement(dx / steps, 0, dz / steps);
            tick();
            BlockPos at = player.blockPosition();
            player.setPos(player.getX(), server.overworld().getHeight(Heightmap.Types.MOTION_BLOCKING, at.getX(), at.getZ()), player.getZ());
        }
        player.setDeltaMovement(0, 0, 0);
    }

    /** As the player breaks it: the break event may cancel it; then the drops, which their event may change. */
    private void breakBlock(BlockPos at) {
        ServerLevel level = server.overworld();
        BlockState state = level.getBlockState(at);
        if (NeoForge.EVENT_BUS.post(new BreakBlockEvent(level, at, state, player)).isCanceled()) {
            Out.line("[break] cancelled");
            return;
        }
        level.setBlock(at, Blocks.AIR.defaultBlockState(), 3);
        List<ItemEntity> drops = new ArrayList<>();
        for (ItemStack stack : state.getBlock().getDrops(state)) drops.add(new ItemEntity(level, at.getX() + 0.5, at.getY(), at.getZ() + 0.5, stack));
        NeoForge.EVENT_BUS.post(new BlockDropsEvent(level, at, state, drops, player));
        Out.line("[break] " + state + " drops " + drops.stream().map(ItemEntity::getItem).toList());
        drops.forEach(level::addFreshEntity);
    }

    /** At a bed, by night and close by; the sleep event may still give a reason not to. */
    private void sleep(BlockPos bed) {
        // Only bed, distance and night are checked; the game also refuses when monsters are near,
        // and allows up to 3 blocks across and 2 up rather than a 3-block radius.
        Player.BedSleepingProblem problem = !(server.overworld().getBlockState(bed).getBlock() instanceof BedBlock)
            ? Player.BedSleepingProblem.NOT_POSSIBLE_HERE
            : player.blockPosition().distSqr(bed) > 9 ? Player.BedSleepingProblem.TOO_FAR_AWAY
            : !server.overworld().isNight() ? Player.BedSleepingProblem.NOT_POSSIBLE_NOW : null;
        problem = NeoForge.EVENT_BUS.post(new CanPlayerSleepEvent(player, bed, problem)).getProblem();
        if (problem == null) {
            long time = server.getOverworldClockTime();
            // Sleeping skips at once to the next multiple of 24000, e.g. 13000 becomes 13000 -
            // 13000 + 24000 = 24000; the game waits until enough players have slept.
            server.setOverworldClockTime(time - Math.floorMod(time, 24000L) + 24000L);
            player.setRespawnConfig(new ServerPlayer.RespawnConfig(LevelData.RespawnData.of(Level.OVERWORLD, bed.above(), 0, 0), false));
            Out.line("[sleep] " + player.getName() + " sleeps through the night");
        } else {
            Out.line("[sleep] refused: " + problem.name().toLowerCase());
        }
    }

    private void smelt(String item, String furnace) {
        String type = switch (furnace) {
            case "blast_furnace" -> "minecraft:blasting";
            case "smoker" -> "minecraft:smoking";
            default -> "minecraft:smelting";
        };
        String ingredient = Identifier.parse(item).toString();
        for (var recipe : server.getRecipes().entrySet()) {
            JsonObject json = recipe.getValue().getAsJsonObject();
            // Only a recipe whose ingredient is this exact item id matches; a tag ingredient,
            // which the game's furnaces accept, never does.
            if (!json.get("type").getAsString().equals(type) || !json.get("ingredient").getAsString().equals(ingredient)) continue;
            int time = json.has("cookingtime") ? json.get("cookingtime").getAsInt() : type.equals("minecraft:smelting") ? 200 : 100;
            Out.line("[smelt] " + ingredient + " in a " + furnace.replace('_', ' ') + ": " + time + " ticks, makes "
                + json.getAsJsonObject("result").get("id").getAsString() + " (" + recipe.getKey() + ")");
            return;
        }
        Out.line("[smelt] no " + furnace.replace('_', ' ') + " recipe for " + ingredient);
    }

    /** What a chunk holds besides stone, dirt, grass, water and air, and its structure data; where one block is in it. */
    private void printChunk(int x, int z, Block where) {
        LevelChunk chunk = server.overworld().getChunk(x, z);
        Map<String, Integer> counts = new TreeMap<>();
        List<String> places = new ArrayList<>();
        int caves = 0;
        for (BlockPos at : BlockPos.betweenClosed(new BlockPos(x << 4, -64, z << 4), new BlockPos((x << 4) + 15, 319, (z << 4) + 15))) {
            BlockState state = chunk.getBlockState(at);
            if (state.is(where)) places.add(at.toString());
            if (state.isAir() && at.getY() < 60) caves++;
            if (!state.isAir() && !state.is(Blocks.STONE) && !state.is(Blocks.DEEPSLATE) && !state.is(Blocks.DIRT)
                && !state.is(Blocks.GRASS_BLOCK) && !state.is(Blocks.WATER) && !state.is(Blocks.BEDROCK)) {
                counts.merge(state.getBlock().toString(), 1, Integer::sum);
            }
        }
        int surface = chunk.getHeight(Heightmap.Types.WORLD_SURFACE, x << 4, z << 4);
        Out.line("[chunk] " + x + " " + z + ": surface " + surface + ", cave air " + caves + ", " + counts + ", structure starts " + chunk.getAllStarts().size()
            + ", references " + chunk.getAllReferences().size());
        if (where != null) Out.line("[chunk] " + x + " " + z + ": " + where + " at " + String.join(", ", places));
    }

    /** The map held, or the first in the inventory, one character per colour class. */
    private void printMap() {
        ItemStack map = player.getInventory().getSelectedItem();
        for (int i = 0; !map.is(Items.FILLED_MAP) && i < player.getInventory().getContainerSize(); i++) {
            map = player.getInventory().getItem(i);
        }
        MapItemSavedData data = map.is(Items.FILLED_MAP) ? server.overworld().getMapData(map.get(DataComponents.MAP_ID)) : null;
        if (data == null) {
            Out.line("[map] no map");
            return;
        }
        Out.line("[map] centre " + data.centerX + " " + data.centerZ + ", scale " + data.scale + ", north up");
        for (int z = 0; z < 128; z++) {
            StringBuilder row = new StringBuilder("[map] ");
            // Each byte holds colour id times four plus a shade; the shift drops the shade the
            // game draws, e.g. 0x1D gives colour 7.
            for (int x = 0; x < 128; x++) row.append(MapColor.byId((data.colors[x + z * 128] & 0xFF) >> 2).symbol);
            Out.line(row.toString());
        }
    }

    private static Item item(String name) {
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(name));
        if (item == null) throw new IllegalArgumentException("unknown item " + name);
        return item;
    }

    private static BlockPos pos(String[] w, int from) {
        return new BlockPos(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    private static double d(String text) {
        return Double.parseDouble(text);
    }
}
