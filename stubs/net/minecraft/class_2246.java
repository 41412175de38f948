package net.minecraft;

/** Stand-in for Minecraft's Blocks: the two that the stand-in world needs, air and a redstone block (a power source). */
public final class class_2246 {
    public static final class_2248 AIR = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 REDSTONE_BLOCK = new class_2248(class_4970.class_2251.method_9637());
}
