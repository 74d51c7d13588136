// Stand-in for Brigadier's CommandDispatcher: runs a line of literal words through the registered command trees.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN = new SimpleCommandExceptionType("Unknown or incomplete command");

    private final List<LiteralArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /**
     * Follows the words (input without the leading slash) down the tree and runs the last one's
     * command. A node whose requirement the source fails is as if absent.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        List<LiteralArgumentBuilder<S>> options = roots;
        LiteralArgumentBuilder<S> node = null;
        for (String word : input.trim().split(" +")) {
            node = find(options, word, source);
            if (node == null) {
                throw UNKNOWN.create();
            }
            options = node.getArguments();
        }
        if (node == null || node.getCommand() == null) {
            throw UNKNOWN.create();
        }
        return node.getCommand().run(new CommandContext<>(source, input));
    }

    private LiteralArgumentBuilder<S> find(List<LiteralArgumentBuilder<S>> options, String word, S source) {
        for (LiteralArgumentBuilder<S> option : options) {
            if (option.getLiteral().equals(word) && option.getRequirement().test(source)) {
                return option;
            }
        }
        return null;
    }
}
