// Stand-in for the game's permission names.
package net.minecraft.server.permissions;

public final class Permissions {
    /** Operators, level 2 and up. */
    public static final int COMMANDS_GAMEMASTER = 2;

    private Permissions() {
    }
}
