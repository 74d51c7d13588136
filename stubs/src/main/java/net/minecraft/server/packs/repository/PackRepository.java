// Stand-in for the game's resource pack repository: the built-in packs and the selection.
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PackRepository {
    /**
     * A fixed pair of ids; the game lists every pack its sources find.
     */
    private final List<String> available = List.of("vanilla", "programmer_art");
    private final List<String> selected;

    public PackRepository(List<String> selected) {
        this.selected = new ArrayList<>(selected);
    }

    public Collection<String> getAvailableIds() {
        return available;
    }

    public Collection<String> getSelectedIds() {
        return selected;
    }

    public boolean addPack(String id) {
        if (!available.contains(id) || selected.contains(id)) return false;
        selected.add(id);
        return true;
    }
}
