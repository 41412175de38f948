package net.minecraft;

/** Stand-in for Minecraft's Property: a name and the value a new block's state starts with. */
public abstract class class_2769<T extends Comparable<T>> {
    /**
     * Compared by identity here; Minecraft compares name and type.
     */
    private final String name;
    final T initial;

    protected class_2769(String name, T initial) {
        this.name = name;
        this.initial = initial;
    }

    @Override
    public String toString() {
        return name;
    }
}
