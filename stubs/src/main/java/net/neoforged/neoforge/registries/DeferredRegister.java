// Stand-in for NeoForge's deferred register: entries made and registered when the mod bus
// posts the registration event.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modId;
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modId) {
        this.registryKey = registryKey;
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String modId) {
        return new DeferredRegister<>(registryKey, modId);
    }

    public static Blocks createBlocks(String modId) {
        return new Blocks(modId);
    }

    public static Items createItems(String modId) {
        return new Items(modId);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        return add(new DeferredHolder<>(key(name)), factory);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Function<Identifier, ? extends I> factory) {
        Identifier id = Identifier.fromNamespaceAndPath(modId, name);
        return register(name, () -> factory.apply(id));
    }

    protected ResourceKey<T> key(String name) {
        return ResourceKey.create(registryKey, Identifier.fromNamespaceAndPath(modId, name));
    }

    protected <H extends DeferredHolder<T, I>, I extends T> H add(H holder, Supplier<? extends I> factory) {
        // This stub does not check whether a name is already registered, whereas NeoForge throws
        // on a duplicate registration name.
        entries.put(holder, factory);
        return holder;
    }

    /** Attaches to the mod bus: its entries register when the registration event comes. */
    public void register(IEventBus modBus) {
        // The listener ignores the event and registers every entry into this register's registry
        // each time any RegisterEvent arrives, whereas NeoForge registers only when the event is
        // for this register's registry.
        modBus.addListener(RegisterEvent.class, event -> registerAll());
    }

    @SuppressWarnings("unchecked")
    private void registerAll() {
        Registry<T> registry = (Registry<T>) BuiltInRegistries.byKey(registryKey.identifier());
        entries.forEach((holder, factory) -> {
            T value = factory.get();
            registry.register(holder.getId(), value);
            ((DeferredHolder<T, T>) holder).value = value;
        });
    }

    public static class Blocks extends DeferredRegister<Block> {
        Blocks(String modId) {
            super(Registries.BLOCK, modId);
        }

        public <B extends Block> DeferredBlock<B> registerBlock(String name, Function<Block.Properties, ? extends B> factory,
                                                                UnaryOperator<Block.Properties> properties) {
            return add(new DeferredBlock<>(key(name)), () -> factory.apply(properties.apply(Block.Properties.of())));
        }
    }

    public static class Items extends DeferredRegister<Item> {
        Items(String modId) {
            super(Registries.ITEM, modId);
        }

        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory,
                                                             UnaryOperator<Item.Properties> properties) {
            return add(new DeferredItem<>(key(name)), () -> factory.apply(properties.apply(new Item.Properties())));
        }
    }
}
