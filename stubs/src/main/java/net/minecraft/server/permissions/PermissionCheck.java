// Stand-in for the game's permission check against a source's permission level.
package net.minecraft.server.permissions;

public interface PermissionCheck {
    boolean check(int level);

    record Require(int required) implements PermissionCheck {
        @Override
        public boolean check(int level) {
            return level >= required;
        }
    }
}
