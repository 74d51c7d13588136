// Stand-in for the game's command source: a player or the server console, with its permission.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.standin.Out;

public class CommandSourceStack {
    private static final SimpleCommandExceptionType NOT_PLAYER = new SimpleCommandExceptionType("A player is required to run this command here");
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permission;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permission) {
        this.server = server;
        this.player = player;
        this.permission = permission;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public int permissionLevel() {
        return permission;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw NOT_PLAYER.create();
        return player;
    }

    /**
     * The broadcast flag is ignored here; in the game a true flag also sends the message to
     * operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        Out.line("[chat] " + message.get().getString());
    }

    public void sendFailure(Component message) {
        Out.line("[chat] [error] " + message.getString());
    }
}
