// Stand-in for Brigadier's CommandSyntaxException: a failed command and the message shown for it.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
