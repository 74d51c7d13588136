/*
 * Item whose use on the server sends a chat report, first the diamond and iron counts from
 * FiniteOre.remaining and then the nearest diamond ore with its coordinates and rounded distance.
 * use builds the report and calls nearestDiamond, which scans every block section of a 7 by 7
 * square of chunks centred on the player's chunk. isDiamond is the single ore test, used both to
 * skip whole sections and to check each block, so both ore variants count everywhere.
 */
package com.quavizo.everythingmatter;

import com.quavizo.everythingmatter.worldgen.IslandBounds;
import com.quavizo.everythingmatter.worldgen.IslandMask;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;

/**
 * The surveyor's ledger. On use it reports the remaining finite ore and the nearest diamond ore,
 * found by reading section data in a small square of chunks around the player, skipping sections
 * that are only air or cannot hold diamond ore.
 */
public class SurveyorLedger extends Item {
    /** Chunks read in each direction from the player's own chunk. */
    private static final int SCAN_CHUNKS = 3;

    public SurveyorLedger(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // On the client, or for a player that is not a server player, use returns SUCCESS without
        // sending anything.
        if (!(level instanceof ServerLevel server) || !(player instanceof ServerPlayer sp)) {
            return InteractionResult.SUCCESS;
        }
        IslandMask mask = IslandBounds.maskFor(server);
        // If IslandBounds has no mask for this level, the method stops before the header, so
        // nothing at all is sent.
        if (mask == null) return InteractionResult.SUCCESS;

        sp.sendSystemMessage(Component.translatable("everythingmatter.ledger.header")
                .withStyle(ChatFormatting.GRAY, ChatFormatting.BOLD));

        int diamond = FiniteOre.remaining(server, true);
        int iron = FiniteOre.remaining(server, false);
        // With the option off, diamond is -1, which fails both tests below, so no count lines
        // appear; the nearest-ore scan still runs.
        if (!EMConfig.FINITE_ORE.get()) diamond = -1;     // finite ore is off: no counts
        // Only when both counts are exactly zero is the spent line sent in place of the two count
        // lines.
        if (diamond == 0 && iron == 0) {
            sp.sendSystemMessage(Component.translatable("everythingmatter.ledger.spent")
                    .withStyle(ChatFormatting.DARK_GRAY));
        } else if (diamond >= 0) {
            sp.sendSystemMessage(Component.translatable("everythingmatter.ledger.diamond", diamond)
                    .withStyle(ChatFormatting.AQUA));
            sp.sendSystemMessage(Component.translatable("everythingmatter.ledger.iron", iron)
                    .withStyle(ChatFormatting.WHITE));
        }

        BlockPos nearest = nearestDiamond(server, player.blockPosition());
        if (nearest == null) {
            sp.sendSystemMessage(Component.translatable("everythingmatter.ledger.none")
                    .withStyle(ChatFormatting.DARK_GRAY));
        } else {
            // distSqr is squared block distance, so an offset of (3, 4, 0) gives 25, which becomes
            // 5 after the square root and rounding.
            int dist = (int) Math.round(Math.sqrt(player.blockPosition().distSqr(nearest)));
            sp.sendSystemMessage(Component.translatable("everythingmatter.ledger.nearest",
                    nearest.getX(), nearest.getY(), nearest.getZ(), dist).withStyle(ChatFormatting.AQUA));
        }
        return InteractionResult.SUCCESS;
    }

    /** The closest diamond ore block within {@link #SCAN_CHUNKS} of the player, or null. */
    private static BlockPos nearestDiamond(ServerLevel level, BlockPos origin) {
        BlockPos best = null;
        double bestSqr = Double.MAX_VALUE;
        // A shift by 4 is a floor division by 16, so it also holds for negative coordinates: x =
        // -1 gives chunk -1, not 0.
        int cx = origin.getX() >> 4;
        int cz = origin.getZ() >> 4;
        // SCAN_CHUNKS of 3 covers offsets -3 to 3 on each axis, which is 49 chunks.
        for (int dcx = -SCAN_CHUNKS; dcx <= SCAN_CHUNKS; dcx++) {
            for (int dcz = -SCAN_CHUNKS; dcz <= SCAN_CHUNKS; dcz++) {
                LevelChunk chunk = level.getChunk(cx + dcx, cz + dcz);
                LevelChunkSection[] sections = chunk.getSections();
                for (int i = 0; i < sections.length; i++) {
                    LevelChunkSection section = sections[i];
                    // Empty sections are skipped first, then sections whose block states cannot
                    // include either ore, which avoids the 4096-block loop for most sections.
                    if (section.hasOnlyAir() || !section.maybeHas(SurveyorLedger::isDiamond)) continue;
                    int baseX = SectionPos.sectionToBlockCoord(cx + dcx);
                    // Section index 0 is the lowest section of the chunk, so the index is turned
                    // into a section Y before it is scaled to a block Y.
                    int baseY = SectionPos.sectionToBlockCoord(chunk.getSectionYFromSectionIndex(i));
                    int baseZ = SectionPos.sectionToBlockCoord(cz + dcz);
                    for (int lx = 0; lx < 16; lx++) {
                        for (int ly = 0; ly < 16; ly++) {
                            for (int lz = 0; lz < 16; lz++) {
                                if (!isDiamond(section.getBlockState(lx, ly, lz))) continue;
                                BlockPos pos = new BlockPos(baseX + lx, baseY + ly, baseZ + lz);
                                double sqr = origin.distSqr(pos);
                                // With a strict less-than, the first block found in scan order
                                // wins when two are equally far away.
                                if (sqr < bestSqr) {
                                    bestSqr = sqr;
                                    best = pos;
                                }
                            }
                        }
                    }
                }
            }
        }
        return best;
    }

    private static boolean isDiamond(BlockState state) {
        return state.is(Blocks.DIAMOND_ORE) || state.is(Blocks.DEEPSLATE_DIAMOND_ORE);
    }
}
