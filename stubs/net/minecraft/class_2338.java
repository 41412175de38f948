package net.minecraft;

/** Stand-in for Minecraft's BlockPos; always immutable here. */
public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    public class_2338 method_10062() {
        return this;
    }

    public class_2338 offset(class_2350 direction) {
        class_2382 v = direction.method_62675();
        return method_10069(v.method_10263(), v.method_10264(), v.method_10260());
    }
}
