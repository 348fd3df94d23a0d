// Stand-in for the host's com.mojang.brigadier.builder.ArgumentBuilder; the builders are the command tree's nodes here.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Command<S> command;

    protected abstract T getThis();
    public T then(ArgumentBuilder<S, ?> argument) { arguments.add(argument); return getThis(); }
    public T executes(Command<S> command) { this.command = command; return getThis(); }
    public List<ArgumentBuilder<S, ?>> getArguments() { return arguments; }
    public Command<S> getCommand() { return command; }

    // Reads this node's token at the cursor (storing an argument's value); false when it does not match.
    public abstract boolean parse(StringReader reader, Map<String, Object> values) throws CommandSyntaxException;
}
