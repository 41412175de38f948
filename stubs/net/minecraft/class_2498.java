package net.minecraft;

/** Stand-in for Minecraft's BlockSoundGroup: only the sound engine reads it, so it is a plain marker. */
public class class_2498 {
    public static final class_2498 field_11533 = new class_2498();
}
