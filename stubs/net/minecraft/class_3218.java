package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's ServerWorld: runs the scheduled ticks and keeps the particles spawned. */
public class class_3218 extends class_1937 {
    private final class_5819 random = new class_5819(0);
    public final List<class_2398> particles = new ArrayList<>();

    public void method_65096(class_2398 particle, double x, double y, double z, int count,
                             double dx, double dy, double dz, double speed) {
        // Only stores the particle, once per count; Minecraft sends it to players.
        for (int i = 0; i < count; i++) {
            particles.add(particle);
        }
    }

    /** Runs that many game ticks: each runs the ticks then due on the blocks that are still there. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            time++;
            List<ScheduledTick> due = scheduledTicks.stream().filter(tick -> tick.time() <= time).toList();
            scheduledTicks.removeAll(due);
            for (ScheduledTick tick : due) {
                class_2680 state = method_8320(tick.pos());
                if (state.method_26204() == tick.block()) {
                    tick.block().method_9588(state, this, tick.pos(), random);
                }
            }
        }
    }
}
