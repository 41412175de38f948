package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_5321;

/** Stand-in for Fabric API's ItemGroupEvents: one event per creative tab, whose listeners add the tab's items. */
public final class ItemGroupEvents {
    private static final Map<class_5321<?>, ModifyEntriesEvent> EVENTS = new HashMap<>();

    public static ModifyEntriesEvent modifyEntriesEvent(class_5321<?> tabKey) {
        return EVENTS.computeIfAbsent(tabKey, key -> new ModifyEntriesEvent());
    }

    public interface ModifyEntries {
        void modifyEntries(Entries entries);
    }

    public static class ModifyEntriesEvent {
        private final List<ModifyEntries> listeners = new ArrayList<>();

        public void register(ModifyEntries listener) {
            listeners.add(listener);
        }

        /** The game's part: fills the tab through the listeners. */
        public Entries fire() {
            Entries entries = new Entries();
            listeners.forEach(listener -> listener.modifyEntries(entries));
            return entries;
        }
    }

    /** The tab's items. */
    public static class Entries extends ArrayList<class_1792> {
        public void method_45421(class_1792 item) {
            add(item);
        }
    }
}
