// Stand-in for the game's entity types: an id and how to make one.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public static final Map<String, EntityType<?>> BY_NAME = new LinkedHashMap<>();
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = register("lightning_bolt", LightningBolt::new);
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new);
    public static final EntityType<Monster> ZOMBIE = register("zombie", (type, level) -> new Monster(type, level, 20, 3, 35));
    public static final EntityType<Monster> SKELETON = register("skeleton", (type, level) -> new Monster(type, level, 20, 2, 16));
    public static final EntityType<Animal> COW = register("cow", Animal::new);
    public static final EntityType<Animal> PIG = register("pig", Animal::new);

    private final Identifier id;
    private final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(Identifier id, BiFunction<EntityType<T>, Level, T> factory) {
        this.id = id;
        this.factory = factory;
    }

    private static <T extends Entity> EntityType<T> register(String name, BiFunction<EntityType<T>, Level, T> factory) {
        EntityType<T> type = new EntityType<>(Identifier.withDefaultNamespace(name), factory);
        BY_NAME.put(name, type);
        return type;
    }

    public Identifier id() {
        return id;
    }

    /**
     * Ignores the spawn reason and never gives null, where the game's create gives null for a type
     * not enabled in the level's features.
     */
    public T create(Level level, EntitySpawnReason reason) {
        return factory.apply(this, level);
    }
}
