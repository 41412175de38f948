package net.minecraft;

/** Stand-in for Minecraft's Properties: the two that the mod uses. */
public final class class_2741 {
    /**
     * Any direction passes here; Minecraft allows only the four horizontal ones.
     */
    public static final class_2754<class_2350> field_12481 = new class_2754<>("facing", class_2350.field_11043); // horizontal facing
    public static final class_2746 field_12484 = new class_2746("powered");
}
