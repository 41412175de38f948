package net.minecraft;

/** Stand-in for Minecraft's BlockView: a parameter only. */
public interface class_1922 {
}
