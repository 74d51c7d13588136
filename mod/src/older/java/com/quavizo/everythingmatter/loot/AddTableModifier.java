package com.quavizo.everythingmatter.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import javax.annotation.Nonnull;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

// Rolls another loot table and adds its items to the loot being generated.
public class AddTableModifier extends LootModifier {

    /**
     * Besides the usual conditions from codecStart, the JSON must hold a "table" id. codec()
     * returns this same codec.
     */
    public static final Codec<AddTableModifier> CODEC = RecordCodecBuilder.create(inst -> codecStart(inst)
            .and(ResourceLocation.f_135803_.fieldOf("table").forGetter(m -> m.table))
            .apply(inst, AddTableModifier::new));

    private final ResourceLocation table;

    /**
     * The table id is not checked here. A missing table is only found when loot is rolled.
     */
    public AddTableModifier(LootItemCondition[] conditionsIn, ResourceLocation table) {
        super(conditionsIn);
        this.table = table;
    }

    @Nonnull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext context) {
        LootTable extra = context.m_278643_().m_278676_(table);
        if (extra == null) return loot; // table missing, do nothing

        LootContext.VisitedEntry<LootTable> entry = LootContext.m_278811_(extra);
        if (!context.m_278759_(entry)) return loot; // already rolling this table somewhere up the stack -> bail to avoid infinite recursion

        // The raw roll pushes the table itself and rolls nothing for a table already pushed, so
        // the entry accepted above is given back before it.
        context.m_278639_(entry);
        // The extra items are added after the existing loot, into the same list that is returned.
        extra.m_79131_(context, loot::add);
        return loot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
