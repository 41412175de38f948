package net.minecraft;

/** Stand-in for Minecraft's WireOrientation: a parameter only. */
public interface class_9904 {
}
