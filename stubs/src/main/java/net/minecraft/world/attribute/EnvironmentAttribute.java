// Stand-in for the game's environment attribute: a kind of value a place has, and its default.
package net.minecraft.world.attribute;

public final class EnvironmentAttribute<Value> {
    private final Value defaultValue;

    public EnvironmentAttribute(Value defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Value defaultValue() {
        return defaultValue;
    }
}
