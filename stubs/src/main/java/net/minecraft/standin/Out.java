// Stand-in game's output: every line a player would see or hear, collected per input line.
package net.minecraft.standin;

import java.util.ArrayList;
import java.util.List;

public final class Out {
    private static final List<String> LINES = new ArrayList<>();

    public static synchronized void line(String text) {
        LINES.add(text);
    }

    /** The lines since the last take. */
    public static synchronized List<String> take() {
        List<String> lines = new ArrayList<>(LINES);
        LINES.clear();
        return lines;
    }

    private Out() {
    }
}
