// Stand-in for the host's net.minecraft.world.level.block.state.StateDefinition: every combination of property values.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final List<S> states;

    private StateDefinition(List<S> states) {
        this.states = states;
    }

    public List<S> getPossibleStates() { return states; }
    public S any() { return states.get(0); }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> add(Property<?>... added) {
            // Names and duplicates go unchecked here, whereas the game's builder throws for a
            // repeated or invalid property name.
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
            List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
            combos.add(new LinkedHashMap<>());
            for (Property<?> property : properties) {
                List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
                for (Map<Property<?>, Comparable<?>> combo : combos)
                    for (Comparable<?> value : property.getPossibleValues()) {
                        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(combo);
                        copy.put(property, value);
                        next.add(copy);
                    }
                combos = next;
            }
            List<S> states = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos) states.add(factory.apply(owner, combo));
            return new StateDefinition<>(states);
        }
    }
}
