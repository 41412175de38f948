package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Stand-in for Minecraft's World: block states (air where empty), block entities, redstone, ticks, entities, sounds. */
public abstract class class_1937 implements class_1922 {
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    long time;
    public final List<class_3414> sounds = new ArrayList<>();

    record ScheduledTick(class_2338 pos, class_2248 block, long time) {
    }

    public boolean method_8608() {
        return !(this instanceof class_3218);
    }

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.AIR.method_9564());
    }

    /** Sets a state; another block replaces the old one and its block entity. Flag bit 1 updates the neighbours. */
    public void method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old.method_26204() != state.method_26204()) {
            old.method_26204().method_66388(old, (class_3218) this, pos, false);
            blockEntities.remove(pos);
            if (state.method_26204() instanceof class_2343 provider) {
                blockEntities.put(pos, provider.method_10123(pos, state));
            }
        }
        states.put(pos, state);
        if ((flags & 1) != 0) {
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighbour = pos.offset(direction);
                class_2680 neighbourState = method_8320(neighbour);
                neighbourState.method_26204().method_9612(neighbourState, this, neighbour, state.method_26204(), null, false);
            }
        }
    }

    /** A player places a block, such as a redstone block, or breaks one. */
    public void placeBlock(class_2338 pos, class_2248 block) {
        method_8652(pos, block.method_9564(), 3);
    }

    public void breakBlock(class_2338 pos) {
        placeBlock(pos, class_2246.AIR);
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** Powered when a redstone block stands beside the position. */
    public boolean method_49803(class_2338 pos) {
        for (class_2350 direction : class_2350.values()) {
            if (method_8320(pos.offset(direction)).method_26204() == class_2246.REDSTONE_BLOCK) {
                return true;
            }
        }
        return false;
    }

    public void method_64311(class_2338 pos, class_2248 block, int delay, class_1953 priority) {
        scheduledTicks.add(new ScheduledTick(pos, block, time + delay));
    }

    public void addEntity(class_1297 entity) {
        entities.add(entity);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        // Only the entity's position point is tested against the box here. The game's World
        // matches entities whose bounding box overlaps the box.
        return entities.stream().filter(type::isInstance).map(type::cast)
            .filter(entity -> box.contains(entity.x, entity.y, entity.z) && predicate.test(entity)).toList();
    }

    public void method_8396(class_1297 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }
}
