// Stand-in for the game's block state property: a name and its allowed values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class Property<T> {
    private final String name;
    private final List<T> values;

    public Property(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public List<T> getPossibleValues() {
        return values;
    }

    /** The value named by text, as written in a block state string such as [open=true]. */
    public T parse(String text) {
        for (T value : values) {
            if (value.toString().equalsIgnoreCase(text)) return value;
        }
        throw new IllegalArgumentException("Bad value " + text + " for " + name);
    }
}
