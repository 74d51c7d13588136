// Stand-in for the game's section coordinates (16 blocks a section).
package net.minecraft.core;

public final class SectionPos {
    public static int sectionToBlockCoord(int section) {
        return section << 4;
    }

    private SectionPos() {
    }
}
