package net.minecraft;

/** Stand-in for Minecraft's TickPriority. */
public enum class_1953 {
    field_9314 // NORMAL
}
