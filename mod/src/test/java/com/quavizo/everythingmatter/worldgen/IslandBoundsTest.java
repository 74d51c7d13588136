/*
 * Checks IslandMask and the IslandBounds tests built on it. The mask is centred on 0,0; its value
 * is 1 within 150 blocks and 0 from 192 on. The tests trace single points, edge distances and
 * whole chunks against that mask and a few others with degenerate bounds.
 */
package com.quavizo.everythingmatter.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.DensityFunction;

import org.junit.jupiter.api.Test;

/** The island rules the worldgen, the gate, the spawns and the fog rest on. */
class IslandBoundsTest {
    private final IslandMask mask = new IslandMask(0, 0, 150, 192);

    @Test
    void maskIsOneInsideSmoothAcrossTheBandAndZeroOutside() {
        assertEquals(1.0, mask.compute(new DensityFunction.SinglePointContext(100, 70, 100)));
        // 171 is the midpoint of 150 and 192, and the y of -40 does not move the value off 0.5.
        assertEquals(0.5, mask.compute(new DensityFunction.SinglePointContext(171, -40, 0)), 1e-9);
        assertEquals(0.0, mask.compute(new DensityFunction.SinglePointContext(0, 70, -192)));
        // 135,136 lies √36721 ≈ 191.62724 from the centre, between this band's two bounds, which
        // are 0.00008 apart.
        assertEquals(0.0, new IslandMask(0, 0, 191.6272, 191.62728).compute(new DensityFunction.SinglePointContext(135, 0, 136)),
            "an empty band reads 0 in its gap");
    }

    @Test
    void theRadiusItselfIsOutside() {
        // 191.9 is just inside, 192 itself counts as outside, and 150,150 is about 212 away.
        assertFalse(IslandBounds.isOutside(mask, 191.9, 0));
        assertTrue(IslandBounds.isOutside(mask, 0, 192));
        assertTrue(IslandBounds.isOutside(mask, 150, 150));
    }

    @Test
    void decorationFadesOutPastTheRadius() {
        // Chunk 11 spans x 176 to 191.
        assertTrue(IslandBounds.shouldDecorate(mask, new ChunkPos(11, 0)), "centre 184 is inside");
        int kept = 0;
        // Chunk x 12 spans 192 to 207, just past the radius. The forty z values sit 40 chunks
        // apart.
        for (int z = -20; z < 20; z++) if (IslandBounds.shouldDecorate(mask, new ChunkPos(12, z * 40))) kept++;
        assertTrue(kept > 0 && kept < 40, "a share of the chunks just past the radius decorate: " + kept);
        // Chunk x 14 spans 224 to 239, at least 32 past the radius.
        for (int z = -20; z < 20; z++) assertFalse(IslandBounds.shouldDecorate(mask, new ChunkPos(14, z)), "none past the fade");
        // With these bounds chunk x 13, spanning 208 to 223, still does not decorate.
        assertFalse(IslandBounds.shouldDecorate(new IslandMask(0, 0, 300, 192), new ChunkPos(13, 0)), "the fade is at least 16");
    }

    @Test
    void aChunkTouchingTheRadiusIsNotFullyOutside() {
        assertFalse(IslandBounds.isFullyOutside(mask, new ChunkPos(11, 0)), "x 176..191 reaches inside");
        assertTrue(IslandBounds.isFullyOutside(mask, new ChunkPos(12, 0)), "x 192..207 is all outside");
        // Corner 128,128 is about 181 from the centre, and 144,144 about 204.
        assertFalse(IslandBounds.isFullyOutside(mask, new ChunkPos(8, 8)), "corner 128,128 is inside");
        assertTrue(IslandBounds.isFullyOutside(mask, new ChunkPos(9, 9)), "nearest corner 144,144 is outside");
        // Even the chunk holding the centre counts as fully outside when the radius is 0.
        assertTrue(IslandBounds.isFullyOutside(new IslandMask(0, 0, 0, 0), new ChunkPos(0, 0)), "radius 0 has no inside");
    }
}
