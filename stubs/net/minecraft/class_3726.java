package net.minecraft;

/** Stand-in for Minecraft's ShapeContext: a parameter only. */
public interface class_3726 {
}
