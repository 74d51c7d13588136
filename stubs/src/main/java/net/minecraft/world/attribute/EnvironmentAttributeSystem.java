// Stand-in for the game's environment attribute system of a level: every place has each
// attribute's default value.
package net.minecraft.world.attribute;

import net.minecraft.world.phys.Vec3;

public class EnvironmentAttributeSystem {
    public <Value> Value getValue(EnvironmentAttribute<Value> attribute, Vec3 pos) {
        return attribute.defaultValue();
    }
}
