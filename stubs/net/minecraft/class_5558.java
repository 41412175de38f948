package net.minecraft;

/** Stand-in for Minecraft's BlockEntityTicker: the mod's blocks have none. */
public interface class_5558<T extends class_2586> {
}
