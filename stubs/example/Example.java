package example;

import java.io.InputStreamReader;
import java.io.Reader;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;

import quadenex.VintageHomartBoxFan;
import quadenex.block.FanBlockEntity;
import quadenex.block.ModelPartBlock;

/**
 * The example: plays the host's part. Loads the mod as Fabric Loader does, then places, powers, runs and
 * breaks the fan in a stand-in world as a player would, printing what the mod's code made of it.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        launch();
        System.out.println("Redstone tab holds the fan item: " + ItemGroupEvents.modifyEntriesEvent(class_7706.field_40198).fire().contains(VintageHomartBoxFan.MAIN_ITEM));
        ColorProviderRegistry.BlockColorProvider colors = ColorProviderRegistry.BLOCK.get(VintageHomartBoxFan.MAIN_BLOCK);
        System.out.printf("Colour for tint index -1: %06X, for 5: %06X%n", colors.getColor(null, null, null, -1), colors.getColor(null, null, null, 5));

        class_3218 world = new class_3218();
        class_2338 mainPos = new class_2338(0, 64, 0);
        ((class_1747) VintageHomartBoxFan.MAIN_ITEM).place(new class_1750(world, mainPos, class_2350.field_11035));
        System.out.println("Placed by a player facing south, the fan faces " + world.method_8320(mainPos).method_11654(ModelPartBlock.FACING) + "; parts registered:");
        for (class_2960 id : class_7923.field_41175.ids()) {
            ModelPartBlock block = (ModelPartBlock) class_7923.field_41175.get(id);
            System.out.println("  " + id + " at " + ModelPartBlock.BLOCK_TO_MAIN.keySet().stream().filter(pos -> world.method_8320(pos).method_26204() == block)
                .toList() + ", shape " + block.method_9530(null, null, null, null));
        }

        class_1309 front = new class_1309(4, 65, -5);
        class_1309 behind = new class_1309(4, 65, 10);
        world.addEntity(front);
        world.addEntity(behind);
        class_2338 sidePart = mainPos.method_10069(1, 0, 0);
        class_2338 lever = sidePart.offset(class_2350.field_11034);
        world.placeBlock(lever, class_2246.REDSTONE_BLOCK);
        System.out.println("Redstone block beside the side part: " + power(world, mainPos));
        world.tick(40);
        System.out.println("After 40 ticks: entity in front " + front.getVelocity() + ", behind " + behind.getVelocity()
            + "; " + world.sounds.size() + " sounds, " + world.particles.size() + " particles");
        world.breakBlock(lever);
        System.out.println("Redstone block taken away: " + power(world, mainPos));
        int particles = world.particles.size();
        world.tick(20);
        System.out.println("After 20 more ticks: " + (world.particles.size() - particles) + " more particles");

        world.breakBlock(sidePart);
        System.out.println("Side part broken; still in the part map: " + ModelPartBlock.BLOCK_TO_MAIN.containsKey(sidePart));
        world.breakBlock(mainPos);
        System.out.println("Main block broken; parts left in the part map: " + ModelPartBlock.BLOCK_TO_MAIN);
    }

    /** Fabric Loader's part: reads fabric.mod.json and calls its main, then its client entrypoints. */
    public static void launch() throws Exception {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Example.class.getResourceAsStream("/fabric.mod.json"))) {
            entrypoints = new Gson().fromJson(reader, JsonObject.class).getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        // Client entrypoints always run here, right after the main ones. Fabric Loader calls them
        // only on the client side. It also accepts entrypoint entries written as objects with an
        // adapter, and getAsString would throw on those here.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    private static String power(class_3218 world, class_2338 mainPos) {
        return "POWERED " + world.method_8320(mainPos).method_11654(ModelPartBlock.POWERED)
            + ", block entity powered " + ((FanBlockEntity) world.method_8321(mainPos)).isPowered();
    }
}
