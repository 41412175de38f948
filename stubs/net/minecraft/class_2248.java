package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's Block: its states, and the hooks that the game calls, doing nothing unless overridden. */
public class class_2248 extends class_4970 {
    private final class_2689<class_2248, class_2680> stateManager;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>();
        method_9515(builder);
        Map<class_2769<?>, Comparable<?>> values = new HashMap<>();
        for (class_2769<?> property : builder.properties) {
            values.put(property, property.initial);
        }
        stateManager = new class_2689<>(new class_2680(this, values));
        defaultState = stateManager.method_11664();
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    public class_2689<class_2248, class_2680> method_9595() {
        return stateManager;
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    protected final void method_9590(class_2680 state) {
        defaultState = state;
    }

    public class_2680 method_9605(class_1750 ctx) {
        return defaultState;
    }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {
    }

    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock,
                               class_9904 wireOrientation, boolean notify) {
    }

    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {
    }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    /**
     * The outline shape is always returned here. The game's default instead gives an empty shape
     * for a block whose settings turn collision off.
     */
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return method_9530(state, world, pos, context);
    }

    protected boolean method_9579(class_2680 state) {
        return false;
    }
}
