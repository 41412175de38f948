package net.minecraft;

/** Stand-in for Minecraft's ParticleTypes: a particle type is only its name here. */
public record class_2398(String name) {
    public static final class_2398 field_11204 = new class_2398("cloud");
}
