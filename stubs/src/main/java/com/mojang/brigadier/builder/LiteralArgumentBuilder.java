// Stand-in for the host's com.mojang.brigadier.builder.LiteralArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) { this.literal = literal; }
    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }
    protected LiteralArgumentBuilder<S> getThis() { return this; }

    public boolean parse(StringReader reader, Map<String, Object> values) {
        // Unlike Brigadier's literal node, this skips the space-or-end check, which is left to the
        // dispatcher.
        boolean match = reader.getRemaining().startsWith(literal);
        if (match) reader.setCursor(reader.getCursor() + literal.length());
        return match;
    }
}
