/*
 * Registers the operator-only /ftf command tree and sends each subcommand to a handler that
 * resolves the calling player and reports the outcome. "nightmare" and "nightmare stop" forward to
 * Nightmare, and "trace" forwards to ApparitionTraces.leave. Following Brigadier, a handler
 * returns 1 on success and 0 after sending a failure message.
 */
package com.quavizo.everythingmatter;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionCheck;
import net.minecraft.server.permissions.Permissions;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Operator commands for triggering pieces from the chat bar instead of waiting for their
 * normal triggers. Gated behind the game master permission.
 */
@EventBusSubscriber(modid = "everythingmatter")
public final class EMCommands {
    /**
     * One shared check, applied once at the root so every subcommand inherits it.
     */
    private static final PermissionCheck PERMISSION = new PermissionCheck.Require(Permissions.COMMANDS_GAMEMASTER);

    private EMCommands() {
    }

    @SubscribeEvent
    public static void onRegister(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The resulting commands are /ftf nightmare, /ftf nightmare stop and /ftf trace; the bare
        // /ftf has no executes, so it is not runnable on its own.
        dispatcher.register(Commands.literal("ftf").requires(Commands.hasPermission(PERMISSION))
                .then(Commands.literal("nightmare")
                        .executes(context -> start(context.getSource()))
                        .then(Commands.literal("stop")
                                .executes(context -> stop(context.getSource()))))
                .then(Commands.literal("trace")
                        .executes(context -> trace(context.getSource()))));
    }

    /**
     * Forces a nightmare on the calling player.
     */
    private static int start(CommandSourceStack source) throws CommandSyntaxException {
        // Throws a CommandSyntaxException when the source has no player, such as the server
        // console, which Brigadier shows as a command error.
        ServerPlayer player = source.getPlayerOrException();
        Nightmare.force(player);

        // The message is built lazily through a supplier, and false keeps it from being echoed to
        // other operators.
        source.sendSuccess(() -> Component.translatable("everythingmatter.command.nightmare.start")
                .withStyle(ChatFormatting.DARK_GRAY), false);
        return 1;
    }

    /**
     * Stops the calling player's nightmare, failing if there was none to stop.
     */
    private static int stop(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        // Nightmare.stop reports through its return value whether there was anything to stop.
        if (!Nightmare.stop(player)) {
            source.sendFailure(Component.translatable("everythingmatter.command.nightmare.none"));
            return 0;
        }

        source.sendSuccess(() -> Component.translatable("everythingmatter.command.nightmare.stop")
                .withStyle(ChatFormatting.DARK_GRAY), false);
        return 1;
    }

    /**
     * Leaves a trace around the calling player right away rather than waiting for the
     * interval to come round.
     */
    private static int trace(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        // Short-circuits so leave runs only on a ServerLevel. Unlike the random per-tick path, it
        // skips the config toggle, dimension and game-mode checks. It still fails when no kind of
        // trace finds an unseen place.
        if (!(player.level() instanceof ServerLevel level) || !ApparitionTraces.leave(level, player)) {
            source.sendFailure(Component.translatable("everythingmatter.command.trace.none"));
            return 0;
        }

        source.sendSuccess(() -> Component.translatable("everythingmatter.command.trace.left")
                .withStyle(ChatFormatting.DARK_GRAY), false);
        return 1;
    }
}
