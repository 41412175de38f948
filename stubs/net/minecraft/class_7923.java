package net.minecraft;

/** Stand-in for Minecraft's Registries: the four that the mod registers into. */
public final class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2378<>(); // sound events
    public static final class_2378<class_2248> field_41175 = new class_2378<>(); // blocks
    public static final class_2378<class_1792> field_41178 = new class_2378<>(); // items
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>(); // block entity types
}
