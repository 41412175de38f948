package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's StateManager: keeps the state a block starts with. */
public class class_2689<O, S> {
    private final S initialState;

    class_2689(S initialState) {
        this.initialState = initialState;
    }

    public S method_11664() {
        return initialState;
    }

    /** Stand-in for StateManager.Builder: collects a block's properties. */
    public static class class_2690<O, S> {
        final List<class_2769<?>> properties = new ArrayList<>();

        /**
         * Keeps duplicates; Minecraft throws on a repeated property.
         */
        public class_2690<O, S> method_11667(class_2769<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }
    }
}
