// Stand-in for the host's com.mojang.brigadier.arguments.StringArgumentType (word and greedy kinds).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class StringArgumentType implements ArgumentType<String> {
    private final boolean greedy;

    private StringArgumentType(boolean greedy) { this.greedy = greedy; }
    public static StringArgumentType word() { return new StringArgumentType(false); }
    public static StringArgumentType greedyString() { return new StringArgumentType(true); }
    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }

    public String parse(StringReader reader) throws CommandSyntaxException {
        String text = greedy ? reader.getRemaining() : reader.readUnquotedString();
        if (greedy) reader.setCursor(reader.getString().length());
        // Empty text throws only in this stub. Brigadier's own parse returns it as an empty
        // string.
        if (text.isEmpty()) throw new CommandSyntaxException("Expected a string at position " + reader.getCursor() + ": " + reader.getRead() + "<--[HERE]");
        return text;
    }
}
