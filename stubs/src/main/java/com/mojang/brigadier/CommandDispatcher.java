// Stand-in for the host's com.mojang.brigadier.CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

    // Token by token (a leading '/' is dropped), the first allowed child that reads its token up to a
    // space or the end wins; the node reached at the end of the input runs.
    public int execute(String input, S source) throws CommandSyntaxException {
        // This stub drops a leading slash itself. Brigadier's dispatcher does not, and leaves that
        // to Minecraft's command handling.
        StringReader reader = new StringReader(input.startsWith("/") ? input.substring(1) : input);
        Map<String, Object> values = new HashMap<>();
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        while (reader.canRead()) {
            if (node != null && reader.peek() != ' ') throw error("Expected whitespace", reader);
            if (node != null) reader.skip();
            int start = reader.getCursor();
            ArgumentBuilder<S, ?> next = null;
            CommandSyntaxException failure = null;
            for (ArgumentBuilder<S, ?> child : children) {
                try {
                    // Children are tried in registration order and the first full match is kept,
                    // whereas Brigadier parses every relevant child and keeps the best result.
                    if (child.parse(reader, values) && (!reader.canRead() || reader.peek() == ' ')) {
                        next = child;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    failure = e;
                }
                reader.setCursor(start);
            }
            if (next == null) throw failure != null ? failure : error(node == null ? "Unknown command" : "Incorrect argument for command", reader);
            node = next;
            children = next.getArguments();
        }
        if (node == null || node.getCommand() == null) throw error("Unknown or incomplete command", reader);
        return node.getCommand().run(new CommandContext<>(source, values));
    }

    private static CommandSyntaxException error(String message, StringReader reader) {
        return new CommandSyntaxException(message + " at position " + reader.getCursor() + ": " + reader.getRead() + "<--[HERE]");
    }
}
