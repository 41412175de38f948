package net.minecraft;

/** Stand-in for Minecraft's EnumProperty. */
public class class_2754<T extends Enum<T>> extends class_2769<T> {
    /**
     * This keeps no set of allowed values, unlike Minecraft's.
     */
    public class_2754(String name, T initial) {
        super(name, initial);
    }
}
