package net.minecraft;

/** Stand-in for Minecraft's BlockEntityType: a kind of block entity; the blocks themselves make theirs. */
public class class_2591<T extends class_2586> {
}
