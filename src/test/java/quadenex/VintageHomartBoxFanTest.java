/*
 * Checks the fan mod as the game would run it. The mod is loaded once through Example.launch, and
 * each test gets a fresh server world with the shared part map emptied. Fans are placed with the
 * main item as a player would place them, and redstone blocks are set or broken nearby. The tests
 * then read block states, the block entity, entity velocities and the world's particle and sound
 * lists. The helpers at the end place the fan, check both power flags together, and look up parts
 * and ids.
 */
package quadenex;

import static org.junit.jupiter.api.Assertions.*;
import static quadenex.VintageHomartBoxFan.*;
import static quadenex.block.ModelPartBlock.*;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.Gson;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import example.Example;
import quadenex.block.FanBlockEntity;
import quadenex.block.ModelPartBlock;

/** A test a job of ../shared/jobs.md, then the rules they rest on. The mod is loaded once, as the game does. */
class VintageHomartBoxFanTest {
    /**
     * MAIN is where the fan's base block goes. SIDE (one east) and KNOB (one east and one up) are
     * where the side part and the knob are expected when the player faces south.
     */
    static final class_2338 MAIN = new class_2338(0, 64, 0);
    static final class_2338 SIDE = MAIN.method_10069(1, 0, 0);
    static final class_2338 KNOB = MAIN.method_10069(1, 1, 0);
    /**
     * A new world is made for each test, so blocks, entities, particles and sounds never carry
     * over from one test to the next.
     */
    class_3218 world;

    /**
     * Runs once for the whole class, because the registries, colour providers and tab listeners
     * that launch fills are static and stay filled for every test.
     */
    @BeforeAll
    static void loadMod() throws Exception {
        Example.launch();
    }

    @BeforeEach
    void newWorld() {
        world = new class_3218();
        // BLOCK_TO_MAIN is static. Without this line, positions from an earlier test's world would
        // still map to a main block, and the null checks further down would fail.
        BLOCK_TO_MAIN.clear();
    }

    @Test
    void loadingRegistersEveryPartTheMainItemAndTheBlockEntityType() {
        assertEquals(4, MODEL_BLOCKS.size());
        // Each part name must resolve through the block registry to the very same block object,
        // under an id in the mod's namespace.
        MODEL_BLOCKS.forEach((name, block) -> assertSame(block, class_7923.field_41175.get(id(name))));
        assertSame(MAIN_BLOCK, part("box_fan_base"));
        assertSame(MAIN_ITEM, class_7923.field_41178.get(id("box_fan_base")));
        assertEquals(64, MAIN_ITEM.maxCount);
        assertSame(FAN_BLOCK_ENTITY_TYPE, class_7923.field_41181.get(id("fan_block_entity")));
        assertSame(FAN_SOUND, class_7923.field_41172.get(id("homart_box_fan")));
        // Firing the event for this tab runs every listener registered for it, and the result must
        // be exactly one entry: the main item.
        assertEquals(List.of(MAIN_ITEM), ItemGroupEvents.modifyEntriesEvent(class_7706.field_40198).fire());
    }

    @Test
    void withoutTheStructureFileTheModOnlyWarns() throws Exception {
        // The loader's classpath holds only the locations of the mod, Gson, SLF4J and the bound
        // logger backend. Its parent is the platform loader, so the mod class is defined anew,
        // with empty statics, rather than reusing the copy that launch filled.
        URL[] classpath = Stream.of(VintageHomartBoxFan.class, Gson.class, Logger.class, LoggerFactory.getILoggerFactory().getClass())
            .map(type -> type.getProtectionDomain().getCodeSource().getLocation()).toArray(URL[]::new);
        try (URLClassLoader withoutStructure = new URLClassLoader(classpath, ClassLoader.getPlatformClassLoader()) {
            @Override
            public URL findResource(String name) {
                // Only the structure file is hidden; every other resource is still found on the
                // classpath above.
                return name.endsWith("quadenex_structure.json") ? null : super.findResource(name);
            }
        }) {
            Class<?> mod = withoutStructure.loadClass(VintageHomartBoxFan.class.getName());
            // The call goes through reflection because the class from the other loader is a
            // different type and cannot be cast to the VintageHomartBoxFan seen here.
            mod.getMethod("onInitialize").invoke(mod.getConstructor().newInstance());
            // Loading without the file must not throw. It must leave no registered parts and no
            // block entity type.
            assertEquals(Map.of(), mod.getField("MODEL_BLOCKS").get(null));
            assertNull(mod.getField("FAN_BLOCK_ENTITY_TYPE").get(null));
        }
    }

    @Test
    void everyPartGetsTheColourProvider() {
        for (class_2248 block : MODEL_BLOCKS.values()) {
            // Tint index -1 must give white. Index 2 must come back as the colour 2 itself.
            assertEquals(0xFFFFFF, ColorProviderRegistry.BLOCK.get(block).getColor(block.method_9564(), null, null, -1));
            assertEquals(2, ColorProviderRegistry.BLOCK.get(block).getColor(block.method_9564(), null, null, 2));
        }
    }

    @Test
    void placingBuildsTheFanTurnedToFaceThePlayer() {
        // The player's facing -> where the side part, offset [1, 0, 0], stands
        Map.of(class_2350.field_11035, SIDE, class_2350.field_11043, MAIN.method_10069(-1, 0, 0),
                class_2350.field_11039, MAIN.method_10069(0, 0, 1), class_2350.field_11034, MAIN.method_10069(0, 0, -1))
            .forEach((playerFacing, side) -> {
                // The four placements run inside one test, so each needs its own world. Otherwise
                // the previous fan would already fill these spots.
                newWorld();
                place(playerFacing);
                for (class_2338 pos : List.of(MAIN, side, side.method_10069(0, 1, 0), MAIN.method_10069(0, 1, 0))) {
                    // Every one of the four blocks faces away from the player. For example, a
                    // player facing south gives a fan facing north, since method_10153 gives the
                    // opposite direction.
                    assertEquals(playerFacing.method_10153(), world.method_8320(pos).method_11654(FACING));
                    assertEquals(MAIN, getMainBlockPos(pos));
                }
                assertSame(part("box_fan_side"), world.method_8320(side).method_26204(), "player facing " + playerFacing);
                assertFalse(world.method_8320(MAIN).method_11654(POWERED));
            });
        // This uses the world of whichever facing ran last, since Map.of has no set order. An
        // unpowered fan must make no particles.
        world.tick(5);
        assertEquals(0, world.particles.size());
    }

    @Test
    void placingBesidePowerStartsTheFanAtOnceAndLeavesTheOccupiedSpotAlone() {
        // The redstone block fills the side spot before placing. The fan must then leave it in
        // place, keep SIDE out of the part map, still place the knob, and start powered.
        world.placeBlock(SIDE, class_2246.REDSTONE_BLOCK);
        place(class_2350.field_11035);
        assertPowered(true);
        assertSame(class_2246.REDSTONE_BLOCK, world.method_8320(SIDE).method_26204());
        assertNull(getMainBlockPos(SIDE));
        assertSame(part("box_fan_knob"), world.method_8320(KNOB).method_26204());
        world.tick(1);
        // A fan that is powered from the start makes its 3 particles on the very first tick.
        assertEquals(3, world.particles.size());
    }

    @Test
    void powerThroughAPartSwitchesTheFanOnAndOff() {
        place(class_2350.field_11035);
        // The redstone block touches only the knob, from above, and not the main block, so this
        // checks that power reaching a part is passed on to the fan.
        class_2338 lever = KNOB.offset(class_2350.field_11036);
        world.placeBlock(lever, class_2246.REDSTONE_BLOCK);
        assertPowered(true);
        world.tick(1);
        assertEquals(3, world.particles.size());
        world.breakBlock(lever);
        assertPowered(false);
        // With the part map emptied, power through the knob must still reach the main block. The
        // knob's own POWERED value must stay false.
        BLOCK_TO_MAIN.clear(); // a server restart keeps no part map
        world.placeBlock(lever, class_2246.REDSTONE_BLOCK);
        assertPowered(true);
        assertFalse(world.method_8320(KNOB).method_11654(POWERED));
    }

    @Test
    void aPoweredFanBlowsLivingEntitiesInFrontAwayUntilUnpowered() {
        place(class_2350.field_11035); // the fan faces north: the wind blows to -Z
        // The near entity (z -2) and the far one (z -20) both stand in front, where the wind
        // blows. The entities in still (a dead one, one at z 12 behind the fan, and a plain
        // non-living entity) must not be pushed.
        class_1309 near = new class_1309(4, 65, -2);
        class_1309 far = new class_1309(4, 65, -20);
        class_1309 dead = new class_1309(4, 65, -2);
        dead.kill();
        List<class_1297> still = List.of(dead, new class_1309(4, 65, 12), new class_1297(4, 65, -2));
        List.of(near, far).forEach(world::addEntity);
        still.forEach(world::addEntity);
        // The redstone block goes directly under the main block.
        class_2338 lever = MAIN.offset(class_2350.field_11033);
        world.placeBlock(lever, class_2246.REDSTONE_BLOCK);
        // The test expects 200 world ticks to give 100 fan ticks.
        world.tick(200);
        assertEquals(0, near.getVelocity().field_1352);
        assertTrue(near.getVelocity().field_1351 > 0);
        // The near entity must be pushed harder toward -Z than the far one, and neither may be
        // pushed sideways along X.
        assertTrue(near.getVelocity().field_1350 < far.getVelocity().field_1350 && far.getVelocity().field_1350 < 0);
        still.forEach(entity -> assertEquals(0, entity.getVelocity().field_1350));
        assertEquals(300, world.particles.size()); // 100 fan ticks, 3 each
        // The sound is expected at least once and at most 15 times over the 200 ticks.
        assertTrue(world.sounds.size() >= 1 && world.sounds.size() <= 15, "sounds " + world.sounds.size());
        world.breakBlock(lever);
        world.tick(20);
        // Once the power is removed, 20 more ticks must add no particles.
        assertEquals(300, world.particles.size());
    }

    @Test
    void breakingAPartKeepsTheRestAndBreakingTheMainBlockDoesNotCrash() {
        place(class_2350.field_11035);
        // Breaking one part must remove only that part's entry from the map, leaving the knob in
        // the world.
        world.breakBlock(SIDE);
        assertNull(getMainBlockPos(SIDE));
        assertSame(part("box_fan_knob"), world.method_8320(KNOB).method_26204());
        // Breaking the main block must not throw. Afterwards only MAIN leaves the map, and the
        // knob still points at MAIN.
        assertDoesNotThrow(() -> world.breakBlock(MAIN));
        assertNull(getMainBlockPos(MAIN));
        assertEquals(MAIN, getMainBlockPos(KNOB));
    }

    @Test
    void partsHaveTheirBoundsShapeAndOnlyTheMainBlockHasABlockEntity() {
        ModelPartBlock grille = (ModelPartBlock) part("box_fan_grille");
        // The grille's outline and collision shapes must both be a box that spans full X and Y and
        // runs from 0.25 to 0.75 along Z.
        assertEquals(class_259.method_1081(0, 0, 0.25, 1, 1, 0.75), grille.method_9530(null, null, null, null));
        assertEquals(class_259.method_1081(0, 0, 0.25, 1, 1, 0.75), grille.method_9549(null, null, null, null));
        // The side part's collision shape must equal class_259.method_1077(), the same shape
        // class_2248 returns by default.
        assertEquals(class_259.method_1077(), ((ModelPartBlock) part("box_fan_side")).method_9549(null, null, null, null));
        place(class_2350.field_11035);
        assertInstanceOf(FanBlockEntity.class, world.method_8321(MAIN));
        assertNull(world.method_8321(SIDE));
        for (class_2248 block : MODEL_BLOCKS.values()) {
            // No part may hand out a ticker for the fan's block entity type, even in a server
            // world.
            assertNull(((class_2343) block).method_31645(world, block.method_9564(), FAN_BLOCK_ENTITY_TYPE));
        }
    }

    /**
     * Going through the item's place sets the placement state and then runs the block's onPlaced,
     * as a player's use of the item would.
     */
    void place(class_2350 playerFacing) {
        ((class_1747) MAIN_ITEM).place(new class_1750(world, MAIN, playerFacing));
    }

    /**
     * Both flags are checked because the block state's POWERED and the block entity's field are
     * stored separately and must agree.
     */
    void assertPowered(boolean powered) {
        assertEquals(powered, world.method_8320(MAIN).method_11654(POWERED));
        assertEquals(powered, ((FanBlockEntity) world.method_8321(MAIN)).isPowered());
    }

    static class_2248 part(String name) {
        return MODEL_BLOCKS.get(name);
    }

    /**
     * Builds an identifier in the mod's namespace, the form every registry lookup above uses.
     */
    static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
