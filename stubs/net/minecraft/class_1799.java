package net.minecraft;

/** Stand-in for Minecraft's ItemStack. */
public class class_1799 {
    /**
     * The item is not kept, unlike in Minecraft.
     */
    public class_1799(class_1792 item) {
    }
}
