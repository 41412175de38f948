package net.minecraft;

/** Stand-in for Minecraft's Entity: a position, a velocity and whether it is alive. */
public class class_1297 {
    final double x;
    final double y;
    final double z;
    private class_243 velocity = new class_243(0, 0, 0);
    private boolean alive = true;
    public boolean field_6007; // velocity modified

    public class_1297(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() {
        return x;
    }

    public double method_23321() {
        return z;
    }

    /**
     * This only adds to the velocity; the game's Entity also marks its velocity as changed here.
     */
    public void method_5762(double dx, double dy, double dz) {
        velocity = new class_243(velocity.field_1352 + dx, velocity.field_1351 + dy, velocity.field_1350 + dz);
    }

    public boolean method_5805() {
        return alive;
    }

    public class_243 getVelocity() {
        return velocity;
    }

    public void kill() {
        alive = false;
    }
}
